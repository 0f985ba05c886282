package com.elmemex.myapp.activities.SlipModels;

public class FileResponse {
}

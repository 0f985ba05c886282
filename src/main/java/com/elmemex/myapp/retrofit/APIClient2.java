/*
 * Forwards getClientV3 to APIClient and returns the same cached client.
 */
package com.elmemex.myapp.retrofit;

public class APIClient2 {
    public static APIClient getClientV3() {
        return APIClient.getClientV3();
    }
}

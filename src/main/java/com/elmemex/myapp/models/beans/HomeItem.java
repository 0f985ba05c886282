/*
 * Immutable value holding an id, a title and an int image value, all set once in the constructor
 * and exposed through getters.
 */
package com.elmemex.myapp.models.beans;

public class HomeItem {
    private final int id;
    private final String title;
    private final int image;

    public HomeItem(int id, String title, int image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}

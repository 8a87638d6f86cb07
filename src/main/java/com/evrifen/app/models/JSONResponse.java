/*
 * Exposes an array that has no setter and is null unless filled by reflective deserialization.
 */
package com.evrifen.app.models;

public class JSONResponse {

    private IdeasModel[] ideasModels;

    public IdeasModel[] getIdeasModels() {
        return ideasModels;
    }

}

/*
 * Stand-in for the Firebase Realtime Database client: the tree read from the JSON file, mapped onto
 * model classes by Gson, so that their @SerializedName names hold.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement tree;

    DataSnapshot(JsonElement tree) {
        this.tree = tree;
    }

    /**
     * The tree as an instance of valueType; null for an empty tree.
     */
    public <T> T getValue(Class<T> valueType) {
        if (tree.isJsonNull() || (tree.isJsonObject() && tree.getAsJsonObject().size() == 0)) {
            return null;
        }
        // Gson maps by @SerializedName; Firebase honours @PropertyName, not @SerializedName.
        return new Gson().fromJson(tree, valueType);
    }
}

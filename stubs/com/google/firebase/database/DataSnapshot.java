package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Stand-in (see FirebaseDatabase): the data at one path, or none.
 */
public class DataSnapshot {

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            // This sorts keys as plain strings; the real client sorts integer-like keys
            // numerically first.
            for (String key : new TreeSet<>(value.getAsJsonObject().keySet())) {
                children.add(new DataSnapshot(value.getAsJsonObject().get(key)));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return new Gson().fromJson(value, valueType);
    }
}

/*
 * Generic key/value holder whose fields are public, so the accessors and direct field access give
 * the same result. It can only be built through the two-argument constructor.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class JyeooKeyValuePair<K, V> implements Serializable {
    public K Key;
    public V Value;

    public JyeooKeyValuePair(K key, V value) {
        this.Key = key;
        this.Value = value;
    }

    public K getKey() {
        return Key;
    }

    public void setKey(K key) {
        this.Key = key;
    }

    public V getValue() {
        return Value;
    }

    public void setValue(V value) {
        this.Value = value;
    }
}

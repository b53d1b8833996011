// Stand-in for the whty interfaces library (not served): the JSON mapping the caller supplies.
package com.whty.interfaces.parser;

public interface JsonParser {

    String toJson(Object object);

    <T> T fromJson(String json, Class<T> classOfType);
}

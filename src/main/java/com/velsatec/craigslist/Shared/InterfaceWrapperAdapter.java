/*
 * Gson adapter that writes a value as an object holding its runtime class name under "type" and
 * its serialized form under "data". It reads that wrapper back by loading the named class and
 * checking it against the declared type. It then deserializes "data" as that class, so a value
 * declared as an interface or base type comes back as the same concrete class.
 */
package com.velsatec.craigslist.Shared;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * <p>The type of Sub-object is stored with sub-object serialized into JSON</p>
 */
public final class InterfaceWrapperAdapter<T> implements JsonDeserializer<T>, JsonSerializer<T> {

    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("type", src.getClass().getName());
        // Serializing through the context without an explicit type uses the runtime class, so
        // "data" holds the concrete subtype's fields.
        wrapper.add("data", context.serialize(src));
        return wrapper;
    }

    @Override
    public T deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // A non-object element, such as a JSON array, fails this cast with ClassCastException
        // rather than JsonParseException.
        JsonObject wrapper = (JsonObject) json;
        JsonElement typeName = getMember(wrapper, "type");
        JsonElement data = getMember(wrapper, "data");
        Type actualType = loadClass(typeName);
        Class<?> expectedClass = rawClass(type);
        // The cast is sound because loadClass returns a Class. For example, a declared type
        // List<Foo> reduces to List, so a "type" naming ArrayList passes, while one naming String
        // is rejected here.
        if (!expectedClass.isAssignableFrom((Class<?>) actualType)) {
            throw new JsonParseException(
                    "type '" + typeName.getAsString() + "' is not a subtype of " + expectedClass.getName());
        }
        return context.deserialize(data, actualType);
    }

    private Type loadClass(JsonElement element) {
        try {
            // Passing false means the class is loaded without running its static initializers.
            // Only classes visible to this adapter's class loader can be resolved.
            return Class.forName(element.getAsString(), false, InterfaceWrapperAdapter.class.getClassLoader());
        } catch (ClassNotFoundException cnfe) {
            throw new JsonParseException(cnfe);
        }
    }

    /**
     * Reduces a declared type to the class used for the assignability check. For example,
     * List<String> gives List, a type variable T extends Number gives Number, and any unrecognised
     * type gives Object, which accepts every class and so turns the check off.
     */
    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            // A zero-length array is created only to obtain its class; for example, List<String>[]
            // yields List[].class.
            return java.lang.reflect.Array.newInstance(
                    rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return bounds.length > 0 ? rawClass(bounds[0]) : Object.class;
        }
        if (type instanceof WildcardType) {
            Type[] bounds = ((WildcardType) type).getUpperBounds();
            return bounds.length > 0 ? rawClass(bounds[0]) : Object.class;
        }
        return Object.class;
    }

    /**
     * A missing member fails with a message naming it. A member present with a JSON null value is
     * returned and fails later when it is read.
     */
    private JsonElement getMember(JsonObject wrapper, String memberName) {
        JsonElement member = wrapper.get(memberName);
        if (member == null) {
            throw new JsonParseException(
                    "no '" + memberName + "' member found in what was expected to be an interface wrapper");
        }
        return member;
    }
}

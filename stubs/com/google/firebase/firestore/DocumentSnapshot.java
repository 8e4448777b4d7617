// Stand-in for Cloud Firestore (com.google.firebase.firestore), backed by the in-memory store in FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A document as it was when read; data is null when the document does not exist. */
public class DocumentSnapshot {
    final DocumentReference ref;
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference ref, Map<String, Object> data) {
        this.ref = ref;
        this.data = data;
    }

    public String getId() {
        return ref.getId();
    }

    public boolean exists() {
        return data != null;
    }

    /** True for any present field, even one holding null. */
    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    Object raw(String field) {
        return data == null ? null : data.get(field);
    }

    /** The value, with timestamps given as java.util.Date. */
    public Object get(String field) {
        return readable(raw(field));
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Long getLong(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.longValue();
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    public Timestamp getTimestamp(String field) {
        Object v = raw(field);
        return v instanceof FirebaseFirestore.PendingTimestamp ? null : (Timestamp) v;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return (Map<String, Object>) readable(data);
    }

    /**
     * Fills a new instance of the class: each key goes to the declared field of exactly that name (of any
     * visibility), else to the setter "set" + Key; unknown keys are ignored, missing keys keep the defaults.
     */
    public <T> T toObject(Class<T> type) {
        if (data == null) return null;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<String, Object> e : data.entrySet()) {
                Field field = field(type, e.getKey());
                if (field != null) {
                    Object value = convert(e.getValue(), field.getType());
                    if (value != null || !field.getType().isPrimitive()) field.set(object, value);
                    continue;
                }
                String setter = "set" + Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1);
                for (Method m : type.getMethods()) {
                    if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
                        Object value = convert(e.getValue(), m.getParameterTypes()[0]);
                        m.setAccessible(true);
                        if (value != null || !m.getParameterTypes()[0].isPrimitive()) m.invoke(object, value);
                        break;
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize " + ref.path + " to " + type.getName(), e);
        }
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static Object convert(Object v, Class<?> t) {
        if (v == null || v instanceof FirebaseFirestore.PendingTimestamp || t.isInstance(v)) return v instanceof FirebaseFirestore.PendingTimestamp ? null : v;
        if (v instanceof Number) {
            Number n = (Number) v;
            if (t == long.class || t == Long.class) return n.longValue();
            if (t == int.class || t == Integer.class) return n.intValue();
            if (t == double.class || t == Double.class) return n.doubleValue();
            if (t == float.class || t == Float.class) return n.floatValue();
        }
        Object r = readable(v);
        if (t.isInstance(r) || (t == boolean.class && r instanceof Boolean)) return r;
        throw new IllegalArgumentException("Cannot convert a " + v.getClass().getName() + " to " + t.getName());
    }

    /** A copy of a stored value as the app reads it: Timestamps become Dates (pending ones null), inside maps and lists too. */
    static Object readable(Object v) {
        if (v instanceof Timestamp) return ((Timestamp) v).toDate();
        if (v instanceof FirebaseFirestore.PendingTimestamp) return null;
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), readable(e.getValue()));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) l.add(readable(o));
            return l;
        }
        return v;
    }
}

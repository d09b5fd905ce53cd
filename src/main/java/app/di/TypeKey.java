/*
 * Immutable value key pairing a qualifier class with a type class; equality and hashing use both.
 * of() fills the qualifier with ChannelTouchListener.class, which toString treats as unqualified.
 */
package app.di;

public final class TypeKey {
    public final Class qualifier;
    public final Class type;

    public TypeKey(Class cls, Class cls2) {
        this.qualifier = cls;
        this.type = cls2;
    }

    public static TypeKey of(Class cls) {
        return new TypeKey(ChannelTouchListener.class, cls);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TypeKey typeKey = (TypeKey) obj;
        if (this.type.equals(typeKey.type)) {
            return this.qualifier.equals(typeKey.qualifier);
        }
        return false;
    }

    public final int hashCode() {
        // Order matters: qualifier hash 7 and type hash 2 give 7 + 62 = 69, while swapped they
        // give 2 + 217 = 219.
        return this.qualifier.hashCode() + (this.type.hashCode() * 31);
    }

    public final String toString() {
        Class cls = this.type;
        Class cls2 = this.qualifier;
        if (cls2 == ChannelTouchListener.class) {
            return cls.getName();
        }
        // A qualified key prints as "@" plus both fully qualified class names.
        return "@" + cls2.getName() + " " + cls.getName();
    }
}

// Stand-in for Firebase's FieldDescriptor (com.google.firebase:firebase-encoders), which no
// registry reached here serves. A field's name and the properties (such as its protobuf tag) an
// encoder reads for it.
package com.google.firebase.encoders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FieldDescriptor {
    private final String name;
    private final List<Object> properties;

    private FieldDescriptor(String name, List<Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public static final class Builder {
        private final String name;
        private final List<Object> properties = new ArrayList<>();

        Builder(String name) {
            this.name = name;
        }

        public Builder withProperty(Object property) {
            properties.add(property);
            return this;
        }

        public FieldDescriptor build() {
            return new FieldDescriptor(name, Collections.unmodifiableList(new ArrayList<>(properties)));
        }
    }
}

// Stand-in for Firebase's AtProtobuf (com.google.firebase:firebase-encoders-proto), which no
// registry reached here serves. Builds the protobuf property (its field tag) of a FieldDescriptor.
package com.google.firebase.encoders.proto;

public final class AtProtobuf {
    private int tag;

    public static AtProtobuf builder() {
        return new AtProtobuf();
    }

    public AtProtobuf tag(int tag) {
        this.tag = tag;
        return this;
    }

    public Protobuf build() {
        return new Protobuf(tag);
    }

    /** The protobuf field tag given to a FieldDescriptor. */
    public static final class Protobuf {
        public final int tag;

        Protobuf(int tag) {
            this.tag = tag;
        }
    }
}

/*
 * Defines a protobuf-lite message holding a category id, name, keywords, description and a
 * repeated list of child Category messages. Each CateParent is read through public getters, but
 * its fields change only through its private setters, which its nested Builder calls after
 * copyOnWrite, so a message already returned by build stays as it was. Encoding goes through
 * writeTo and getSerializedSize, which must skip the same default-valued fields. Decoding enters
 * through the static parseFrom overloads, which reach the MERGE_FROM_STREAM case of dynamicMethod.
 * A single immutable DEFAULT_INSTANCE serves as parsing prototype, builder seed and source of the
 * cleared values.
 */
package com.example.asus.gbzhitong;

public final class CategoryParent {
  private CategoryParent() {}
  /**
   * Registers nothing, because no extension fields are declared for this message.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by the message and its Builder, so code can read fields without knowing
   * whether it holds a finished message or one still being built.
   */
  public interface CateParentOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    int getId();

    String getCatName();
    com.google.protobuf.ByteString
        getCatNameBytes();

    String getKeywords();
    com.google.protobuf.ByteString
        getKeywordsBytes();

    String getDescription();
    com.google.protobuf.ByteString
        getDescriptionBytes();

    java.util.List<CategoryOuterClass.Category> 
        getChildList();
    CategoryOuterClass.Category getChild(int index);
    int getChildCount();
  }
  /**
   * Message type whose accessors return stored values directly; scalar fields treat 0 and "" as
   * unset and leave them out of the encoding.
   */
  public static final class CateParent extends
      com.google.protobuf.GeneratedMessageLite<
          CateParent, CateParent.Builder> implements
      CateParentOrBuilder {
    /**
     * Starts every string at "" and the list at the shared empty list, so no getter ever returns
     * null and the isEmpty checks in writeTo cannot fail on a fresh instance.
     */
    private CateParent() {
      catName_ = "";
      keywords_ = "";
      description_ = "";
      child_ = emptyProtobufList();
    }
    /**
     * Wire field number for id; writeTo, getSerializedSize and the tag 8 case in the parser all
     * use 1.
     */
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    public int getId() {
      return id_;
    }
    /**
     * Private so that only the Builder, after copyOnWrite, can change a field; setting 0 makes id
     * count as unset on the wire.
     */
    private void setId(int value) {
      
      id_ = value;
    }
    private void clearId() {
      
      id_ = 0;
    }

    public static final int CATNAME_FIELD_NUMBER = 2;
    private String catName_;
    public String getCatName() {
      return catName_;
    }
    public com.google.protobuf.ByteString
        getCatNameBytes() {
      // Encodes the string afresh on every call, so callers in a loop pay for a UTF-8 conversion
      // each time.
      return com.google.protobuf.ByteString.copyFromUtf8(catName_);
    }
    private void setCatName(
        String value) {
      // Null is rejected because the encoding and equality paths call isEmpty on the stored
      // string.
      if (value == null) {
        throw new NullPointerException();
      }
      
      catName_ = value;
    }
    private void clearCatName() {
      
      // Resets to the default instance's value, which its constructor sets to "".
      catName_ = getDefaultInstance().getCatName();
    }
    private void setCatNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Rejects bytes that are not valid UTF-8 before decoding, so the stored string always
      // encodes back to the same bytes.
      checkByteStringIsUtf8(value);
      
      catName_ = value.toStringUtf8();
    }

    public static final int KEYWORDS_FIELD_NUMBER = 3;
    private String keywords_;
    public String getKeywords() {
      return keywords_;
    }
    public com.google.protobuf.ByteString
        getKeywordsBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(keywords_);
    }
    private void setKeywords(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      keywords_ = value;
    }
    private void clearKeywords() {
      
      // Same reset pattern as clearCatName: the default instance holds "".
      keywords_ = getDefaultInstance().getKeywords();
    }
    private void setKeywordsBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Same UTF-8 check as setCatNameBytes, keeping keywords_ round-trippable.
      checkByteStringIsUtf8(value);
      
      keywords_ = value.toStringUtf8();
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 4;
    private String description_;
    public String getDescription() {
      return description_;
    }
    public com.google.protobuf.ByteString
        getDescriptionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(description_);
    }
    private void setDescription(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      description_ = value;
    }
    private void clearDescription() {
      
      // Resets to the default's "", which writeTo then skips.
      description_ = getDefaultInstance().getDescription();
    }
    private void setDescriptionBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Same UTF-8 check as the other byte setters.
      checkByteStringIsUtf8(value);
      
      description_ = value.toStringUtf8();
    }

    public static final int CHILD_FIELD_NUMBER = 5;
    /**
     * Begins as the shared immutable empty list; ensureChildIsMutable swaps in a private copy
     * before the first change, and MAKE_IMMUTABLE freezes it again.
     */
    private com.google.protobuf.Internal.ProtobufList<CategoryOuterClass.Category> child_;
    /**
     * Returns the internal list itself, with no wrapping; on a built message it has been frozen by
     * MAKE_IMMUTABLE.
     */
    public java.util.List<CategoryOuterClass.Category> getChildList() {
      return child_;
    }
    public java.util.List<? extends CategoryOuterClass.CategoryOrBuilder>
        getChildOrBuilderList() {
      return child_;
    }
    public int getChildCount() {
      return child_.size();
    }
    public CategoryOuterClass.Category getChild(int index) {
      return child_.get(index);
    }
    public CategoryOuterClass.CategoryOrBuilder getChildOrBuilder(
        int index) {
      return child_.get(index);
    }
    /**
     * Copies the list only when it is frozen, so the first change after build or after clearChild
     * costs one copy and later changes edit in place.
     */
    private void ensureChildIsMutable() {
      if (!child_.isModifiable()) {
        child_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(child_);
       }
    }
    private void setChild(
        int index, CategoryOuterClass.Category value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureChildIsMutable();
      child_.set(index, value);
    }
    /**
     * Builds the child message now, storing a snapshot; later edits to builderForValue do not
     * reach this list.
     */
    private void setChild(
        int index, CategoryOuterClass.Category.Builder builderForValue) {
      ensureChildIsMutable();
      child_.set(index, builderForValue.build());
    }
    private void addChild(CategoryOuterClass.Category value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureChildIsMutable();
      child_.add(value);
    }
    private void addChild(
        int index, CategoryOuterClass.Category value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureChildIsMutable();
      // Inserts at index, shifting later children one place; an index beyond the current size is
      // refused by the list.
      child_.add(index, value);
    }
    private void addChild(
        CategoryOuterClass.Category.Builder builderForValue) {
      ensureChildIsMutable();
      child_.add(builderForValue.build());
    }
    private void addChild(
        int index, CategoryOuterClass.Category.Builder builderForValue) {
      ensureChildIsMutable();
      child_.add(index, builderForValue.build());
    }
    private void addAllChild(
        Iterable<? extends CategoryOuterClass.Category> values) {
      // Made mutable first because the library's addAll appends straight into child_.
      ensureChildIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, child_);
    }
    /**
     * Replaces the list instead of clearing it in place, so no copy is made and the next change
     * copies again.
     */
    private void clearChild() {
      child_ = emptyProtobufList();
    }
    private void removeChild(int index) {
      ensureChildIsMutable();
      child_.remove(index);
    }

    /**
     * Writes fields in ascending field-number order and skips 0 and "" values; the conditions must
     * match getSerializedSize or the sizes written by containing messages would be wrong.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (id_ != 0) {
        output.writeUInt32(1, id_);
      }
      if (!catName_.isEmpty()) {
        output.writeString(2, getCatName());
      }
      if (!keywords_.isEmpty()) {
        output.writeString(3, getKeywords());
      }
      if (!description_.isEmpty()) {
        output.writeString(4, getDescription());
      }
      // Each child is written as its own length-delimited field 5, one after another, so repeated
      // entries keep their list order.
      for (int i = 0; i < child_.size(); i++) {
        output.writeMessage(5, child_.get(i));
      }
    }

    /**
     * Caches the size in memoizedSerializedSize, where -1 means not yet computed; for example id_
     * = 5 and catName_ = "ab" give 2 bytes (tag and varint) plus 4 bytes (tag, length and two
     * characters) for a total of 6.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (id_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, id_);
      }
      if (!catName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getCatName());
      }
      if (!keywords_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getKeywords());
      }
      if (!description_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getDescription());
      }
      for (int i = 0; i < child_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, child_.get(i));
      }
      // Stored for reuse, which only stays correct while the fields do not change after the size
      // is first asked for.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype, and
     * malformed input ends in InvalidProtocolBufferException.
     */
    public static CateParent parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CateParent parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CateParent parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CateParent parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CateParent parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CateParent parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can
     * follow one another in a single stream.
     */
    public static CateParent parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CateParent parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CateParent parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CateParent parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from an empty builder seeded with the default instance.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's fields onto that empty builder through the merge path, the VISIT case
     * below.
     */
    public static Builder newBuilder(CateParent prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    
    /**
     * Single entry point through which the GeneratedMessageLite base asks for copying, freezing,
     * merging, parsing and parser creation; a method not handled below ends in
     * UnsupportedOperationException.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        // Supplies the fresh, all-default instance that copyOnWrite and parsing fill in.
        case NEW_MUTABLE_INSTANCE: {
          return new CateParent();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Only the list needs freezing, because Java strings and ints cannot be changed.
        case MAKE_IMMUTABLE: {
          child_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Applies a visitor field by field; the boolean before each value tells the visitor
        // whether that side holds a non-default value, and the visitor's return value becomes the
        // new field value.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          CateParent other = (CateParent) arg1;
          id_ = visitor.visitInt(id_ != 0, id_, 
              other.id_ != 0, other.id_);
          catName_ = visitor.visitString(!catName_.isEmpty(), catName_,
              !other.catName_.isEmpty(), other.catName_);
          keywords_ = visitor.visitString(!keywords_.isEmpty(), keywords_,
              !other.keywords_.isEmpty(), other.keywords_);
          description_ = visitor.visitString(!description_.isEmpty(), description_,
              !other.description_.isEmpty(), other.description_);
          child_= visitor.visitList(child_, other.child_);
          // Only a merge also combines the presence bits of both messages.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tag after tag until tag 0 at end of input, or until skipField returns false, which
        // ends the loop.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = 
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = 
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A tag packs the field number with the wire type as number << 3 | type, so field 1
              // as varint gives 8, and fields 2 to 5 as length-delimited give 18, 26, 34 and 42.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped and not kept, so re-encoding a parsed message drops
                  // them.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // A repeated scalar field in the input overwrites the earlier one, so the last
                  // value wins.
                  id_ = input.readUInt32();
                  break;
                }
                case 18: {
                  // Invalid UTF-8 fails the parse here instead of being stored.
                  String s = input.readStringRequireUtf8();

                  catName_ = s;
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();

                  keywords_ = s;
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();

                  description_ = s;
                  break;
                }
                case 42: {
                  // Copies the frozen list before adding, in the same way as ensureChildIsMutable.
                  if (!child_.isModifiable()) {
                    child_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(child_);
                  }
                  // Each occurrence of field 5 appends one child, parsed with the Category parser
                  // and the same extension registry.
                  child_.add(
                      input.readMessage(CategoryOuterClass.Category.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Rethrown as a RuntimeException that carries the partly filled message; other
            // IOExceptions are first wrapped as InvalidProtocolBufferException so callers see a
            // single kind of failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the class, with PARSER volatile, builds the parser at most
          // once even when several threads ask at the same moment.
          if (PARSER == null) {    synchronized (CateParent.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<CateParent>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    /**
     * Presence bits; in the code here they change only in the merge step of the VISIT case.
     */
    private int bitField0_;
    /**
     * Shared prototype holding every default value; clear methods read from it and builders and
     * parsers start from it.
     */
    private static final CateParent DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CateParent();
      // Frozen at class load so that no builder or caller can change the shared prototype.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static CateParent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CateParent> PARSER;

    /**
     * Goes through getParserForType, which reaches the GET_PARSER case above and its lazily made
     * parser.
     */
    public static com.google.protobuf.Parser<CateParent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Holds a working instance; every mutator calls copyOnWrite first, so a message already
     * returned by build is not changed by later calls on this builder.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CateParent, Builder> implements
        CateParentOrBuilder {
      // Construct using com.example.asus.gbzhitong.CategoryParent.CateParent.newBuilder()
      private Builder() {
        // Starts from the default instance; the first change copies it rather than altering the
        // shared prototype.
        super(DEFAULT_INSTANCE);
      }


      public int getId() {
        return instance.getId();
      }
      public Builder setId(int value) {
        // Must come before the setter, since the instance may still be the shared default or a
        // message already built.
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }

      public String getCatName() {
        return instance.getCatName();
      }
      public com.google.protobuf.ByteString
          getCatNameBytes() {
        return instance.getCatNameBytes();
      }
      public Builder setCatName(
          String value) {
        copyOnWrite();
        instance.setCatName(value);
        return this;
      }
      public Builder clearCatName() {
        copyOnWrite();
        instance.clearCatName();
        return this;
      }
      public Builder setCatNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCatNameBytes(value);
        return this;
      }

      public String getKeywords() {
        return instance.getKeywords();
      }
      public com.google.protobuf.ByteString
          getKeywordsBytes() {
        return instance.getKeywordsBytes();
      }
      public Builder setKeywords(
          String value) {
        copyOnWrite();
        instance.setKeywords(value);
        return this;
      }
      public Builder clearKeywords() {
        copyOnWrite();
        instance.clearKeywords();
        return this;
      }
      public Builder setKeywordsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setKeywordsBytes(value);
        return this;
      }

      public String getDescription() {
        return instance.getDescription();
      }
      public com.google.protobuf.ByteString
          getDescriptionBytes() {
        return instance.getDescriptionBytes();
      }
      public Builder setDescription(
          String value) {
        copyOnWrite();
        instance.setDescription(value);
        return this;
      }
      public Builder clearDescription() {
        copyOnWrite();
        instance.clearDescription();
        return this;
      }
      public Builder setDescriptionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDescriptionBytes(value);
        return this;
      }

      public java.util.List<CategoryOuterClass.Category> getChildList() {
        // Wrapped as unmodifiable so callers cannot change the list without going through
        // copyOnWrite.
        return java.util.Collections.unmodifiableList(
            instance.getChildList());
      }
      public int getChildCount() {
        return instance.getChildCount();
      }
      public CategoryOuterClass.Category getChild(int index) {
        // Reads straight from the current instance, so the result reflects every change made so
        // far.
        return instance.getChild(index);
      }
      public Builder setChild(
          int index, CategoryOuterClass.Category value) {
        copyOnWrite();
        instance.setChild(index, value);
        return this;
      }
      public Builder setChild(
          int index, CategoryOuterClass.Category.Builder builderForValue) {
        copyOnWrite();
        // Passes the builder through; the instance builds it at once, so this keeps a snapshot of
        // the child.
        instance.setChild(index, builderForValue);
        return this;
      }
      public Builder addChild(CategoryOuterClass.Category value) {
        copyOnWrite();
        instance.addChild(value);
        return this;
      }
      public Builder addChild(
          int index, CategoryOuterClass.Category value) {
        copyOnWrite();
        instance.addChild(index, value);
        return this;
      }
      public Builder addChild(
          CategoryOuterClass.Category.Builder builderForValue) {
        copyOnWrite();
        instance.addChild(builderForValue);
        return this;
      }
      public Builder addChild(
          int index, CategoryOuterClass.Category.Builder builderForValue) {
        copyOnWrite();
        instance.addChild(index, builderForValue);
        return this;
      }
      public Builder addAllChild(
          Iterable<? extends CategoryOuterClass.Category> values) {
        copyOnWrite();
        // Appends every value in iteration order after the existing children.
        instance.addAllChild(values);
        return this;
      }
      public Builder clearChild() {
        copyOnWrite();
        // Leaves the instance pointing at the shared empty list until the next change copies it.
        instance.clearChild();
        return this;
      }
      public Builder removeChild(int index) {
        copyOnWrite();
        // Removes the child at index and shifts later ones down; an index outside the list is
        // refused by the list itself.
        instance.removeChild(index);
        return this;
      }
    }
  }
}

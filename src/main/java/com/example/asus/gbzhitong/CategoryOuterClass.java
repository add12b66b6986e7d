package com.example.asus.gbzhitong;

/**
 * This holds the Category message type, its Builder and its read-only view interface.
 */
public final class CategoryOuterClass {
  private CategoryOuterClass() {}
  /**
   * This message declares no extensions, so there is nothing to register.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface CategoryOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Category)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>uint32 id = 1;</code>
     * @return The id.
     */
    int getId();

    /**
     * <code>string catName = 2;</code>
     * @return The catName.
     */
    String getCatName();
    /**
     * <code>string catName = 2;</code>
     * @return The bytes for catName.
     */
    com.google.protobuf.ByteString
        getCatNameBytes();

    /**
     * <code>string keywords = 3;</code>
     * @return The keywords.
     */
    String getKeywords();
    /**
     * <code>string keywords = 3;</code>
     * @return The bytes for keywords.
     */
    com.google.protobuf.ByteString
        getKeywordsBytes();

    /**
     * <code>string description = 4;</code>
     * @return The description.
     */
    String getDescription();
    /**
     * <code>string description = 4;</code>
     * @return The bytes for description.
     */
    com.google.protobuf.ByteString
        getDescriptionBytes();

    /**
     * <code>repeated .CateKeywords keywordsList = 5;</code>
     */
    java.util.List<CateKeywordsOuterClass.CateKeywords> 
        getKeywordsListList();
    /**
     * <code>repeated .CateKeywords keywordsList = 5;</code>
     */
    CateKeywordsOuterClass.CateKeywords getKeywordsList(int index);
    /**
     * <code>repeated .CateKeywords keywordsList = 5;</code>
     */
    int getKeywordsListCount();
  }
  /**
   * Protobuf type {@code Category}
   */
  public  static final class Category extends
      com.google.protobuf.GeneratedMessageLite<
          Category, Category.Builder> implements
      // @@protoc_insertion_point(message_implements:Category)
      CategoryOrBuilder {
    /**
     * Strings start as "" rather than null. writeTo, getSerializedSize and the visitor call
     * isEmpty() on them without a null check.
     */
    private Category() {
      catName_ = "";
      keywords_ = "";
      description_ = "";
      keywordsList_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    /**
     * <code>uint32 id = 1;</code>
     * @return The id.
     */
    @Override
    public int getId() {
      return id_;
    }
    /**
     * <code>uint32 id = 1;</code>
     * @param value The id to set.
     */
    private void setId(int value) {
      
      id_ = value;
    }
    /**
     * <code>uint32 id = 1;</code>
     */
    private void clearId() {

      id_ = 0;
    }

    public static final int CATNAME_FIELD_NUMBER = 2;
    private String catName_;
    /**
     * <code>string catName = 2;</code>
     * @return The catName.
     */
    @Override
    public String getCatName() {
      return catName_;
    }
    /**
     * <code>string catName = 2;</code>
     * @return The bytes for catName.
     */
    @Override
    public com.google.protobuf.ByteString
        getCatNameBytes() {
      // Each call encodes the string anew into a new ByteString. Callers that need the bytes
      // several times should keep the result.
      return com.google.protobuf.ByteString.copyFromUtf8(catName_);
    }
    /**
     * <code>string catName = 2;</code>
     * @param value The catName to set.
     */
    private void setCatName(
        String value) {
      // A null value is rejected. Use clearCatName to return to the empty default.
      if (value == null) {
    throw new NullPointerException();
  }
  
      catName_ = value;
    }
    /**
     * <code>string catName = 2;</code>
     */
    private void clearCatName() {

      // This resets the field to the default instance's value, which is the empty string.
      catName_ = getDefaultInstance().getCatName();
    }
    /**
     * <code>string catName = 2;</code>
     * @param value The bytes for catName to set.
     */
    private void setCatNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected before they are stored. The null check runs first,
  // so null gives NullPointerException rather than a UTF-8 error.
  checkByteStringIsUtf8(value);
      catName_ = value.toStringUtf8();
    }

    public static final int KEYWORDS_FIELD_NUMBER = 3;
    private String keywords_;
    /**
     * <code>string keywords = 3;</code>
     * @return The keywords.
     */
    @Override
    public String getKeywords() {
      return keywords_;
    }
    /**
     * <code>string keywords = 3;</code>
     * @return The bytes for keywords.
     */
    @Override
    public com.google.protobuf.ByteString
        getKeywordsBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(keywords_);
    }
    /**
     * <code>string keywords = 3;</code>
     * @param value The keywords to set.
     */
    private void setKeywords(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      keywords_ = value;
    }
    /**
     * <code>string keywords = 3;</code>
     */
    private void clearKeywords() {

      keywords_ = getDefaultInstance().getKeywords();
    }
    /**
     * <code>string keywords = 3;</code>
     * @param value The bytes for keywords to set.
     */
    private void setKeywordsBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      keywords_ = value.toStringUtf8();
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 4;
    private String description_;
    /**
     * <code>string description = 4;</code>
     * @return The description.
     */
    @Override
    public String getDescription() {
      return description_;
    }
    /**
     * <code>string description = 4;</code>
     * @return The bytes for description.
     */
    @Override
    public com.google.protobuf.ByteString
        getDescriptionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(description_);
    }
    /**
     * <code>string description = 4;</code>
     * @param value The description to set.
     */
    private void setDescription(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      description_ = value;
    }
    /**
     * <code>string description = 4;</code>
     */
    private void clearDescription() {

      description_ = getDefaultInstance().getDescription();
    }
    /**
     * <code>string description = 4;</code>
     * @param value The bytes for description to set.
     */
    private void setDescriptionBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      description_ = value.toStringUtf8();
    }

    public static final int KEYWORDSLIST_FIELD_NUMBER = 5;
    private com.google.protobuf.Internal.ProtobufList<CateKeywordsOuterClass.CateKeywords> keywordsList_;
    /**
     * <code>repeated .CateKeywords keywordsList = 5;</code>
     */
    @Override
    public java.util.List<CateKeywordsOuterClass.CateKeywords> getKeywordsListList() {
      // The internal list is returned directly. Once the message has been frozen, attempts to
      // modify this list throw.
      return keywordsList_;
    }
    /**
     * <code>repeated .CateKeywords keywordsList = 5;</code>
     */
    public java.util.List<? extends CateKeywordsOuterClass.CateKeywordsOrBuilder> 
        getKeywordsListOrBuilderList() {
      return keywordsList_;
    }
    /**
     * <code>repeated .CateKeywords keywordsList = 5;</code>
     */
    @Override
    public int getKeywordsListCount() {
      return keywordsList_.size();
    }
    /**
     * <code>repeated .CateKeywords keywordsList = 5;</code>
     */
    @Override
    public CateKeywordsOuterClass.CateKeywords getKeywordsList(int index) {
      return keywordsList_.get(index);
    }
    /**
     * <code>repeated .CateKeywords keywordsList = 5;</code>
     */
    public CateKeywordsOuterClass.CateKeywordsOrBuilder getKeywordsListOrBuilder(
        int index) {
      return keywordsList_.get(index);
    }
    /**
     * Lists coming from the default instance or from a built message are frozen. Each mutator
     * calls this first, so those lists are copied rather than altered.
     */
    private void ensureKeywordsListIsMutable() {
      if (!keywordsList_.isModifiable()) {
        keywordsList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(keywordsList_);
       }
    }

    /**
     * <code>repeated .CateKeywords keywordsList = 5;</code>
     */
    private void setKeywordsList(
        int index, CateKeywordsOuterClass.CateKeywords value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureKeywordsListIsMutable();
      // An index outside 0..size-1 throws IndexOutOfBoundsException, following List.set.
      keywordsList_.set(index, value);
    }
    /**
     * <code>repeated .CateKeywords keywordsList = 5;</code>
     */
    private void setKeywordsList(
        int index, CateKeywordsOuterClass.CateKeywords.Builder builderForValue) {
      ensureKeywordsListIsMutable();
      // The builder is built at this point. Later changes to builderForValue do not reach the
      // stored element.
      keywordsList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .CateKeywords keywordsList = 5;</code>
     */
    private void addKeywordsList(CateKeywordsOuterClass.CateKeywords value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureKeywordsListIsMutable();
      keywordsList_.add(value);
    }
    /**
     * <code>repeated .CateKeywords keywordsList = 5;</code>
     */
    private void addKeywordsList(
        int index, CateKeywordsOuterClass.CateKeywords value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureKeywordsListIsMutable();
      // The index may equal size, which appends. Anything larger throws.
      keywordsList_.add(index, value);
    }
    /**
     * <code>repeated .CateKeywords keywordsList = 5;</code>
     */
    private void addKeywordsList(
        CateKeywordsOuterClass.CateKeywords.Builder builderForValue) {
      ensureKeywordsListIsMutable();
      keywordsList_.add(builderForValue.build());
    }
    /**
     * <code>repeated .CateKeywords keywordsList = 5;</code>
     */
    private void addKeywordsList(
        int index, CateKeywordsOuterClass.CateKeywords.Builder builderForValue) {
      ensureKeywordsListIsMutable();
      keywordsList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .CateKeywords keywordsList = 5;</code>
     */
    private void addAllKeywordsList(
        Iterable<? extends CateKeywordsOuterClass.CateKeywords> values) {
      ensureKeywordsListIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, keywordsList_);
    }
    /**
     * <code>repeated .CateKeywords keywordsList = 5;</code>
     */
    private void clearKeywordsList() {
      // The list is replaced instead of cleared in place. A frozen list that is shared with
      // another message therefore stays intact.
      keywordsList_ = emptyProtobufList();
    }
    /**
     * <code>repeated .CateKeywords keywordsList = 5;</code>
     */
    private void removeKeywordsList(int index) {
      ensureKeywordsListIsMutable();
      keywordsList_.remove(index);
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Defaults are never written: an id of 0 and empty strings produce no bytes. Reading an
      // absent field gives the same default back. writeTo and getSerializedSize must test exactly
      // the same conditions, or the reported size will not match the written bytes.
      if (id_ != 0) {
        // A uint32 is kept in a Java int. Values above 2147483647 therefore read as negative here,
        // for example 4294967295 reads as -1. writeUInt32 still writes the unsigned bit pattern.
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
      // Entries are written in list order, one length-delimited record per element, all under
      // field 5.
      for (int i = 0; i < keywordsList_.size(); i++) {
        output.writeMessage(5, keywordsList_.get(i));
      }
    }

    @Override
    public int getSerializedSize() {
      // A value of -1 means the size has not been computed yet. Once set, it is returned without
      // looking at the fields again.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (id_ != 0) {
        // For id 300 this adds 3 bytes: 1 for the tag and 2 for the varint.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, id_);
      }
      if (!catName_.isEmpty()) {
        // A string costs its tag, a varint length and its UTF-8 bytes. For example, "abc" adds 1 +
        // 1 + 3 = 5 bytes.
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
      for (int i = 0; i < keywordsList_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, keywordsList_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Fields missing from the input keep their defaults. Malformed input throws
     * InvalidProtocolBufferException.
     */
    public static Category parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Category parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Category parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Category parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Category parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Category parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * This reads a varint length prefix and then exactly that many bytes. It returns null if the
     * stream is already at its end.
     */
    public static Category parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Category parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Category parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Category parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // This always starts from the frozen default, so every builder begins with all fields at
      // their defaults.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Category prototype) {
      // Merging copies only the prototype's non-default fields and appends its list entries. The
      // result is equal to the prototype.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Category}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Category, Builder> implements
        // @@protoc_insertion_point(builder_implements:Category)
        CategoryOrBuilder {
      // Construct using CategoryOuterClass.Category.newBuilder()
      private Builder() {
        // A builder starts as a copy-on-write view over the empty default instance.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint32 id = 1;</code>
       * @return The id.
       */
      @Override
      public int getId() {
        return instance.getId();
      }
      /**
       * <code>uint32 id = 1;</code>
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(int value) {
        // copyOnWrite runs before every change, so a message already returned by build() is never
        // altered.
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>uint32 id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }

      /**
       * <code>string catName = 2;</code>
       * @return The catName.
       */
      @Override
      public String getCatName() {
        return instance.getCatName();
      }
      /**
       * <code>string catName = 2;</code>
       * @return The bytes for catName.
       */
      @Override
      public com.google.protobuf.ByteString
          getCatNameBytes() {
        return instance.getCatNameBytes();
      }
      /**
       * <code>string catName = 2;</code>
       * @param value The catName to set.
       * @return This builder for chaining.
       */
      public Builder setCatName(
          String value) {
        copyOnWrite();
        instance.setCatName(value);
        return this;
      }
      /**
       * <code>string catName = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearCatName() {
        copyOnWrite();
        instance.clearCatName();
        return this;
      }
      /**
       * <code>string catName = 2;</code>
       * @param value The bytes for catName to set.
       * @return This builder for chaining.
       */
      public Builder setCatNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCatNameBytes(value);
        return this;
      }

      /**
       * <code>string keywords = 3;</code>
       * @return The keywords.
       */
      @Override
      public String getKeywords() {
        return instance.getKeywords();
      }
      /**
       * <code>string keywords = 3;</code>
       * @return The bytes for keywords.
       */
      @Override
      public com.google.protobuf.ByteString
          getKeywordsBytes() {
        return instance.getKeywordsBytes();
      }
      /**
       * <code>string keywords = 3;</code>
       * @param value The keywords to set.
       * @return This builder for chaining.
       */
      public Builder setKeywords(
          String value) {
        copyOnWrite();
        instance.setKeywords(value);
        return this;
      }
      /**
       * <code>string keywords = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearKeywords() {
        copyOnWrite();
        instance.clearKeywords();
        return this;
      }
      /**
       * <code>string keywords = 3;</code>
       * @param value The bytes for keywords to set.
       * @return This builder for chaining.
       */
      public Builder setKeywordsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setKeywordsBytes(value);
        return this;
      }

      /**
       * <code>string description = 4;</code>
       * @return The description.
       */
      @Override
      public String getDescription() {
        return instance.getDescription();
      }
      /**
       * <code>string description = 4;</code>
       * @return The bytes for description.
       */
      @Override
      public com.google.protobuf.ByteString
          getDescriptionBytes() {
        return instance.getDescriptionBytes();
      }
      /**
       * <code>string description = 4;</code>
       * @param value The description to set.
       * @return This builder for chaining.
       */
      public Builder setDescription(
          String value) {
        copyOnWrite();
        instance.setDescription(value);
        return this;
      }
      /**
       * <code>string description = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearDescription() {
        copyOnWrite();
        instance.clearDescription();
        return this;
      }
      /**
       * <code>string description = 4;</code>
       * @param value The bytes for description to set.
       * @return This builder for chaining.
       */
      public Builder setDescriptionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDescriptionBytes(value);
        return this;
      }

      /**
       * <code>repeated .CateKeywords keywordsList = 5;</code>
       */
      @Override
      public java.util.List<CateKeywordsOuterClass.CateKeywords> getKeywordsListList() {
        // This is wrapped so that callers cannot change the list without going through
        // copyOnWrite.
        return java.util.Collections.unmodifiableList(
            instance.getKeywordsListList());
      }
      /**
       * <code>repeated .CateKeywords keywordsList = 5;</code>
       */
      @Override
      public int getKeywordsListCount() {
        return instance.getKeywordsListCount();
      }/**
       * <code>repeated .CateKeywords keywordsList = 5;</code>
       */
      @Override
      public CateKeywordsOuterClass.CateKeywords getKeywordsList(int index) {
        return instance.getKeywordsList(index);
      }
      /**
       * <code>repeated .CateKeywords keywordsList = 5;</code>
       */
      public Builder setKeywordsList(
          int index, CateKeywordsOuterClass.CateKeywords value) {
        copyOnWrite();
        instance.setKeywordsList(index, value);
        return this;
      }
      /**
       * <code>repeated .CateKeywords keywordsList = 5;</code>
       */
      public Builder setKeywordsList(
          int index, CateKeywordsOuterClass.CateKeywords.Builder builderForValue) {
        copyOnWrite();
        instance.setKeywordsList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .CateKeywords keywordsList = 5;</code>
       */
      public Builder addKeywordsList(CateKeywordsOuterClass.CateKeywords value) {
        copyOnWrite();
        instance.addKeywordsList(value);
        return this;
      }
      /**
       * <code>repeated .CateKeywords keywordsList = 5;</code>
       */
      public Builder addKeywordsList(
          int index, CateKeywordsOuterClass.CateKeywords value) {
        copyOnWrite();
        instance.addKeywordsList(index, value);
        return this;
      }
      /**
       * <code>repeated .CateKeywords keywordsList = 5;</code>
       */
      public Builder addKeywordsList(
          CateKeywordsOuterClass.CateKeywords.Builder builderForValue) {
        copyOnWrite();
        instance.addKeywordsList(builderForValue);
        return this;
      }
      /**
       * <code>repeated .CateKeywords keywordsList = 5;</code>
       */
      public Builder addKeywordsList(
          int index, CateKeywordsOuterClass.CateKeywords.Builder builderForValue) {
        copyOnWrite();
        instance.addKeywordsList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .CateKeywords keywordsList = 5;</code>
       */
      public Builder addAllKeywordsList(
          Iterable<? extends CateKeywordsOuterClass.CateKeywords> values) {
        copyOnWrite();
        instance.addAllKeywordsList(values);
        return this;
      }
      /**
       * <code>repeated .CateKeywords keywordsList = 5;</code>
       */
      public Builder clearKeywordsList() {
        copyOnWrite();
        instance.clearKeywordsList();
        return this;
      }
      /**
       * <code>repeated .CateKeywords keywordsList = 5;</code>
       */
      public Builder removeKeywordsList(int index) {
        copyOnWrite();
        instance.removeKeywordsList(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:Category)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Category();
        }
        // A non-null result means the message counts as initialized. Since no field here is
        // required, the answer is always yes.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Freezing only the repeated list is enough. The remaining fields are Strings and an int,
        // and only the private setters change them.
        case MAKE_IMMUTABLE: {
          keywordsList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Category other = (Category) arg1;
          // The visitor gets each side's value and whether it differs from the default. On a
          // merge, a non-zero id or non-empty string from other replaces this one. keywordsList
          // entries from other are appended after the existing ones.
          id_ = visitor.visitInt(id_ != 0, id_,
              other.id_ != 0, other.id_);
          catName_ = visitor.visitString(!catName_.isEmpty(), catName_,
              !other.catName_.isEmpty(), other.catName_);
          keywords_ = visitor.visitString(!keywords_.isEmpty(), keywords_,
              !other.keywords_.isEmpty(), other.keywords_);
          description_ = visitor.visitString(!description_.isEmpty(), description_,
              !other.description_.isEmpty(), other.description_);
          keywordsList_= visitor.visitList(keywordsList_, other.keywordsList_);
          // Set bits are combined only when merging. Other visitors, such as equality checks, must
          // not change this message's state.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              // Each tag is the field number shifted left by 3, OR'd with the wire type. For
              // example, 8 is field 1 as a varint (1<<3|0), and 42 is field 5 as length-delimited
              // (5<<3|2). Tag 0 means the input has ended. If a field number or type changes,
              // these cases must change to match.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {

                  // If the same field appears more than once in the input, the last value wins.
                  id_ = input.readUInt32();
                  break;
                }
                case 18: {
                  // String fields must hold valid UTF-8. Invalid bytes end parsing with
                  // InvalidProtocolBufferException.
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
                  // The list may still be the shared immutable empty list or a frozen list. It is
                  // copied before the first add, because adding to it directly would throw or
                  // alter a shared instance.
                  if (!keywordsList_.isModifiable()) {
                    keywordsList_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(keywordsList_);
                  }
                  keywordsList_.add(
                      input.readMessage(CateKeywordsOuterClass.CateKeywords.parser(), extensionRegistry));
                  break;
                }
                default: {
                  // Fields with unknown tags are read past and discarded, so they are not carried
                  // into writeTo. skipField returns false only on an end-group tag, which also
                  // stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Parse failures leave the loop as unchecked exceptions. The partly filled message
              // is attached so the caller can inspect what was read. Plain IOExceptions are first
              // wrapped as InvalidProtocolBufferException, so callers only ever see that one type.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
          // fall through: merging returns the default instance
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The parser is created lazily with double-checked locking. The field is volatile, so a
          // thread that sees a non-null PARSER also sees a fully constructed parser. The second
          // null check inside the lock stops two threads from each creating one.
          if (PARSER == null) {    synchronized (Category.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any method kind not handled above is not supported by this message.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:Category)
    private static final Category DEFAULT_INSTANCE;
    static {
      // The default instance is frozen before any parser or builder uses it. Every newBuilder,
      // parse and clear starts from it, so it must never change.
      Category defaultInstance = new Category();
      DEFAULT_INSTANCE = defaultInstance;
      defaultInstance.makeImmutable();
    }

    public static Category getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Category> PARSER;

    /**
     * This is the same parser instance that is built lazily in dynamicMethod.
     */
    public static com.google.protobuf.Parser<Category> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  // @@protoc_insertion_point(outer_class_scope)
}

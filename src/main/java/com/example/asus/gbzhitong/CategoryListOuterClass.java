/*
 * Defines the protobuf-lite message CategoryList, one node of a device category tree: a uint32 id,
 * a name, search keywords, a description and a uint32 parent id. Callers change values only
 * through Builder, which calls copyOnWrite and then the message's private setters. Reading runs
 * the other way: the static parseFrom overloads hand DEFAULT_INSTANCE to the lite runtime, and the
 * runtime calls back into dynamicMethod to create and fill an instance from tags. writeTo and
 * getSerializedSize skip each field still at its default, zero or empty string, and must agree
 * field for field.
 */
package com.example.asus.gbzhitong;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class CategoryListOuterClass {
  private CategoryListOuterClass() {}
  /**
   * Empty because this schema declares no extensions, so passing any registry to it has no effect.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read accessors shared by the message and its Builder, so code that only reads can accept
   * either one; each Bytes variant returns the UTF-8 encoding of the matching String field.
   */
  public interface CategoryListOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *目录树的唯一编号
     * </pre>
     *
     * <code>uint32 id = 1;</code>
     */
    int getId();

    /**
     * <pre>
     * 目录树名称
     * </pre>
     *
     * <code>string catName = 2;</code>
     */
    String getCatName();
    /**
     * <pre>
     * 目录树名称
     * </pre>
     *
     * <code>string catName = 2;</code>
     */
    ByteString
        getCatNameBytes();

    /**
     * <pre>
     * 搜索关键字
     * </pre>
     *
     * <code>string keywords = 3;</code>
     */
    String getKeywords();
    /**
     * <pre>
     * 搜索关键字
     * </pre>
     *
     * <code>string keywords = 3;</code>
     */
    ByteString
        getKeywordsBytes();

    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string description = 4;</code>
     */
    String getDescription();
    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string description = 4;</code>
     */
    ByteString
        getDescriptionBytes();

    /**
     * <pre>
     *父目录树编号
     * </pre>
     *
     * <code>uint32 parentId = 5;</code>
     */
    int getParentId();
  }
  /**
   * <pre>
   *
   *设备目录树
   * </pre>
   *
   * Protobuf type {@code CategoryList}
   */
  public  static final class CategoryList extends
      com.google.protobuf.GeneratedMessageLite<
          CategoryList, CategoryList.Builder> implements
      CategoryListOrBuilder {
    /**
     * Starting the strings at "" keeps the isEmpty checks in writeTo, getSerializedSize and VISIT
     * from ever seeing null.
     */
    private CategoryList() {
      catName_ = "";
      keywords_ = "";
      description_ = "";
    }
    /**
     * These numbers are the field numbers used to form wire tags: tag equals number shifted left
     * three bits, plus the wire type.
     */
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * The uint32 is held in a signed int, so a wire value above 2147483647 reads back negative;
     * for example 4294967295 becomes -1.
     */
    private int id_;
    /**
     * <pre>
     *目录树的唯一编号
     * </pre>
     *
     * <code>uint32 id = 1;</code>
     */
    @Override
    public int getId() {
      return id_;
    }
    /**
     * <pre>
     *目录树的唯一编号
     * </pre>
     *
     * <code>uint32 id = 1;</code>
     */
    private void setId(int value) {

      // Reached only through Builder.setId after copyOnWrite; any int is accepted, and 0 makes
      // writeTo skip field 1.
      id_ = value;
    }
    /**
     * <pre>
     *目录树的唯一编号
     * </pre>
     *
     * <code>uint32 id = 1;</code>
     */
    private void clearId() {

      // Zero is the proto3 default, so after this call field 1 is left out of writeTo and of the
      // size count.
      id_ = 0;
    }

    public static final int CATNAME_FIELD_NUMBER = 2;
    private String catName_;
    /**
     * <pre>
     * 目录树名称
     * </pre>
     *
     * <code>string catName = 2;</code>
     */
    @Override
    public String getCatName() {
      return catName_;
    }
    /**
     * <pre>
     * 目录树名称
     * </pre>
     *
     * <code>string catName = 2;</code>
     */
    @Override
    public ByteString
        getCatNameBytes() {
      // Builds a new ByteString from the String on every call instead of caching one, so repeated
      // calls cost a fresh encode each time.
      return ByteString.copyFromUtf8(catName_);
    }
    /**
     * <pre>
     * 目录树名称
     * </pre>
     *
     * <code>string catName = 2;</code>
     */
    private void setCatName(
        String value) {
      // Null is refused because writeTo and getSerializedSize call catName_.isEmpty() with no
      // guard; use clearCatName to reset the field.
      if (value == null) {
    throw new NullPointerException();
  }
  
      catName_ = value;
    }
    /**
     * <pre>
     * 目录树名称
     * </pre>
     *
     * <code>string catName = 2;</code>
     */
    private void clearCatName() {
      // The default instance was built with "", so this resets catName_ to the empty string and
      // drops field 2 from the output.
      catName_ = getDefaultInstance().getCatName();
    }
    /**
     * <pre>
     * 目录树名称
     * </pre>
     *
     * <code>string catName = 2;</code>
     */
    private void setCatNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Validates before decoding, because toStringUtf8 would quietly replace malformed byte sequences
  // and store altered text.
  checkByteStringIsUtf8(value);
      catName_ = value.toStringUtf8();
    }

    public static final int KEYWORDS_FIELD_NUMBER = 3;
    private String keywords_;
    /**
     * <pre>
     * 搜索关键字
     * </pre>
     *
     * <code>string keywords = 3;</code>
     */
    @Override
    public String getKeywords() {
      return keywords_;
    }
    /**
     * <pre>
     * 搜索关键字
     * </pre>
     *
     * <code>string keywords = 3;</code>
     */
    @Override
    public ByteString
        getKeywordsBytes() {
      return ByteString.copyFromUtf8(keywords_);
    }
    /**
     * <pre>
     * 搜索关键字
     * </pre>
     *
     * <code>string keywords = 3;</code>
     */
    private void setKeywords(
        String value) {
      // Same null rule as setCatName, for the same reason: the serializer calls
      // keywords_.isEmpty() unguarded.
      if (value == null) {
    throw new NullPointerException();
  }
  
      keywords_ = value;
    }
    /**
     * <pre>
     * 搜索关键字
     * </pre>
     *
     * <code>string keywords = 3;</code>
     */
    private void clearKeywords() {
      keywords_ = getDefaultInstance().getKeywords();
    }
    /**
     * <pre>
     * 搜索关键字
     * </pre>
     *
     * <code>string keywords = 3;</code>
     */
    private void setKeywordsBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected here rather than decoded lossily, the same as for catName.
  checkByteStringIsUtf8(value);
      keywords_ = value.toStringUtf8();
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 4;
    private String description_;
    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string description = 4;</code>
     */
    @Override
    public String getDescription() {
      return description_;
    }
    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string description = 4;</code>
     */
    @Override
    public ByteString
        getDescriptionBytes() {
      return ByteString.copyFromUtf8(description_);
    }
    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string description = 4;</code>
     */
    private void setDescription(
        String value) {
      // Null is refused so that the isEmpty checks on description_ in writeTo and VISIT stay safe.
      if (value == null) {
    throw new NullPointerException();
  }
  
      description_ = value;
    }
    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string description = 4;</code>
     */
    private void clearDescription() {
      description_ = getDefaultInstance().getDescription();
    }
    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string description = 4;</code>
     */
    private void setDescriptionBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before they are converted and stored.
  checkByteStringIsUtf8(value);
      description_ = value.toStringUtf8();
    }

    public static final int PARENTID_FIELD_NUMBER = 5;
    /**
     * Same unsigned-in-int rule as id_; a parent id of 0 cannot be told apart on the wire from one
     * that was never set.
     */
    private int parentId_;
    /**
     * <pre>
     *父目录树编号
     * </pre>
     *
     * <code>uint32 parentId = 5;</code>
     */
    @Override
    public int getParentId() {
      return parentId_;
    }
    /**
     * <pre>
     *父目录树编号
     * </pre>
     *
     * <code>uint32 parentId = 5;</code>
     */
    private void setParentId(int value) {

      parentId_ = value;
    }
    /**
     * <pre>
     *父目录树编号
     * </pre>
     *
     * <code>uint32 parentId = 5;</code>
     */
    private void clearParentId() {

      parentId_ = 0;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in field-number order and only when non-default. For example, with id 3
      // and catName "ab", the output is tag 8, then 3, then tag 18, length 2, 'a', 'b', which is
      // six bytes.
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
      if (parentId_ != 0) {
        // writeUInt32 treats the int as unsigned, so a negative parentId_ such as -1 is written as
        // a five-byte varint.
        output.writeUInt32(5, parentId_);
      }
    }

    @Override
    public int getSerializedSize() {
      // -1 in memoizedSerializedSize marks a size not yet computed; any other value is returned at
      // once without walking the fields.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Each size counts the tag plus the payload. For id 3 that is 1 + 1 = 2, and for catName
      // "ab" it is 1 tag + 1 length + 2 bytes = 4, so the total is 6.
      size = 0;
      if (id_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(1, id_);
      }
      if (!catName_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(2, getCatName());
      }
      if (!keywords_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(3, getKeywords());
      }
      if (!description_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(4, getDescription());
      }
      if (parentId_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(5, parentId_);
      }
      // The size is cached on this instance, which is correct only while its fields are no longer
      // changed.
      memoizedSerializedSize = size;
      return size;
    }

    public static CategoryList parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // The runtime creates a new instance through NEW_MUTABLE_INSTANCE, fills it through
      // MERGE_FROM_STREAM and then makes it immutable, so DEFAULT_INSTANCE itself is never
      // written.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CategoryList parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CategoryList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CategoryList parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CategoryList parseFrom(InputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CategoryList parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CategoryList parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix first and then exactly that many bytes, so several messages
      // can share one stream; it returns null when the stream ends before any prefix.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CategoryList parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CategoryList parseFrom(
        CodedInputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CategoryList parseFrom(
        CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The builder starts from the empty default; its first setter copies that default before
      // changing anything.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CategoryList prototype) {
      // Merge rules apply: fields the prototype holds at zero or "" stay at the default in the new
      // builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *
     *设备目录树
     * </pre>
     *
     * Protobuf type {@code CategoryList}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CategoryList, Builder> implements
        CategoryListOrBuilder {
      // Construct using CategoryListOuterClass.CategoryList.newBuilder()
      private Builder() {
        // The builder shares DEFAULT_INSTANCE until the first mutation, when copyOnWrite gives it
        // a private instance.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *目录树的唯一编号
       * </pre>
       *
       * <code>uint32 id = 1;</code>
       */
      @Override
      public int getId() {
        return instance.getId();
      }
      /**
       * <pre>
       *目录树的唯一编号
       * </pre>
       *
       * <code>uint32 id = 1;</code>
       */
      public Builder setId(int value) {
        // copyOnWrite runs before every change, so a message already returned from this builder is
        // not altered by later setter calls.
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <pre>
       *目录树的唯一编号
       * </pre>
       *
       * <code>uint32 id = 1;</code>
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }

      /**
       * <pre>
       * 目录树名称
       * </pre>
       *
       * <code>string catName = 2;</code>
       */
      @Override
      public String getCatName() {
        return instance.getCatName();
      }
      /**
       * <pre>
       * 目录树名称
       * </pre>
       *
       * <code>string catName = 2;</code>
       */
      @Override
      public ByteString
          getCatNameBytes() {
        return instance.getCatNameBytes();
      }
      /**
       * <pre>
       * 目录树名称
       * </pre>
       *
       * <code>string catName = 2;</code>
       */
      public Builder setCatName(
          String value) {
        copyOnWrite();
        // A null value throws NullPointerException in the message setter, after copyOnWrite but
        // before any field changes.
        instance.setCatName(value);
        return this;
      }
      /**
       * <pre>
       * 目录树名称
       * </pre>
       *
       * <code>string catName = 2;</code>
       */
      public Builder clearCatName() {
        copyOnWrite();
        instance.clearCatName();
        return this;
      }
      /**
       * <pre>
       * 目录树名称
       * </pre>
       *
       * <code>string catName = 2;</code>
       */
      public Builder setCatNameBytes(
          ByteString value) {
        copyOnWrite();
        // Invalid UTF-8 makes the inner setter throw, and the builder keeps its earlier catName.
        instance.setCatNameBytes(value);
        return this;
      }

      /**
       * <pre>
       * 搜索关键字
       * </pre>
       *
       * <code>string keywords = 3;</code>
       */
      @Override
      public String getKeywords() {
        return instance.getKeywords();
      }
      /**
       * <pre>
       * 搜索关键字
       * </pre>
       *
       * <code>string keywords = 3;</code>
       */
      @Override
      public ByteString
          getKeywordsBytes() {
        return instance.getKeywordsBytes();
      }
      /**
       * <pre>
       * 搜索关键字
       * </pre>
       *
       * <code>string keywords = 3;</code>
       */
      public Builder setKeywords(
          String value) {
        copyOnWrite();
        instance.setKeywords(value);
        return this;
      }
      /**
       * <pre>
       * 搜索关键字
       * </pre>
       *
       * <code>string keywords = 3;</code>
       */
      public Builder clearKeywords() {
        copyOnWrite();
        instance.clearKeywords();
        return this;
      }
      /**
       * <pre>
       * 搜索关键字
       * </pre>
       *
       * <code>string keywords = 3;</code>
       */
      public Builder setKeywordsBytes(
          ByteString value) {
        copyOnWrite();
        instance.setKeywordsBytes(value);
        return this;
      }

      /**
       * <pre>
       * 描述
       * </pre>
       *
       * <code>string description = 4;</code>
       */
      @Override
      public String getDescription() {
        return instance.getDescription();
      }
      /**
       * <pre>
       * 描述
       * </pre>
       *
       * <code>string description = 4;</code>
       */
      @Override
      public ByteString
          getDescriptionBytes() {
        return instance.getDescriptionBytes();
      }
      /**
       * <pre>
       * 描述
       * </pre>
       *
       * <code>string description = 4;</code>
       */
      public Builder setDescription(
          String value) {
        copyOnWrite();
        instance.setDescription(value);
        return this;
      }
      /**
       * <pre>
       * 描述
       * </pre>
       *
       * <code>string description = 4;</code>
       */
      public Builder clearDescription() {
        copyOnWrite();
        instance.clearDescription();
        return this;
      }
      /**
       * <pre>
       * 描述
       * </pre>
       *
       * <code>string description = 4;</code>
       */
      public Builder setDescriptionBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDescriptionBytes(value);
        return this;
      }

      /**
       * <pre>
       *父目录树编号
       * </pre>
       *
       * <code>uint32 parentId = 5;</code>
       */
      @Override
      public int getParentId() {
        return instance.getParentId();
      }
      /**
       * <pre>
       *父目录树编号
       * </pre>
       *
       * <code>uint32 parentId = 5;</code>
       */
      public Builder setParentId(int value) {
        copyOnWrite();
        instance.setParentId(value);
        return this;
      }
      /**
       * <pre>
       *父目录树编号
       * </pre>
       *
       * <code>uint32 parentId = 5;</code>
       */
      public Builder clearParentId() {
        copyOnWrite();
        instance.clearParentId();
        return this;
      }
    }
    /**
     * The lite runtime sends every generic operation here (allocate, build, merge, parse, parser
     * lookup); any operation not listed ends in UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh mutable instance whose strings are "" and numbers 0; parsing and copyOnWrite
          // both start from this.
          return new CategoryList();
        }
        case IS_INITIALIZED: {
          // The message has no required fields, so it returns a non-null value, which the runtime
          // reads as initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze: every field is an int or an immutable String.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          CategoryList other = (CategoryList) arg1;
          // Each visit call receives a presence flag (non-zero or non-empty) for both sides; when
          // merging, the other message's value is taken only where its flag is true. For example,
          // merging id 0 into id 7 keeps 7.
          id_ = visitor.visitInt(id_ != 0, id_, other.id_ != 0, other.id_);
          catName_ = visitor.visitString(!catName_.isEmpty(), catName_,
              !other.catName_.isEmpty(), other.catName_);
          keywords_ = visitor.visitString(!keywords_.isEmpty(), keywords_,
              !other.keywords_.isEmpty(), other.keywords_);
          description_ = visitor.visitString(!description_.isEmpty(), description_,
              !other.description_.isEmpty(), other.description_);
          parentId_ = visitor.visitInt(parentId_ != 0, parentId_, other.parentId_ != 0, other.parentId_);
          if (visitor == MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // readTag returns 0 at the end of the input, which ends the loop through case 0.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped and not stored, so they are lost if this message is
                  // written out again; skipField returns false on an end-group tag, which also
                  // stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with wire type 0, varint: 1 shifted left 3 gives 8, plus 0.
                case 8: {

                  id_ = input.readUInt32();
                  break;
                }
                // Tag 18 is field 2 with wire type 2, length-delimited: 2 shifted left 3 gives 16,
                // plus 2; tags 26 and 34 follow the same rule for fields 3 and 4.
                // readStringRequireUtf8 rejects invalid UTF-8.
                case 18: {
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
                // Tag 40 is field 5 as a varint: 5 shifted left 3 gives 40, plus 0.
                case 40: {

                  parentId_ = input.readUInt32();
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // The partly filled message is attached to the parse exception and wrapped in an
              // unchecked exception, because dynamicMethod cannot declare checked ones.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Plain I/O errors are turned into InvalidProtocolBufferException with the same
              // text, so callers see a single exception type for parse failures.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER field creates the parser once, even when
          // the first calls come from several threads at the same time.
          if (PARSER == null) {    synchronized (CategoryList.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final CategoryList DEFAULT_INSTANCE;
    static {
      CategoryList defaultInstance = new CategoryList();
      // The shared default is frozen before it is published. Builders and parsers copy it or
      // allocate fresh instances rather than writing to it.
      defaultInstance.makeImmutable();
      DEFAULT_INSTANCE = defaultInstance;
    }

    public static CategoryList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile so that a thread seeing a non-null PARSER also sees the parser's construction
     * finished.
     */
    private static volatile com.google.protobuf.Parser<CategoryList> PARSER;

    /**
     * Obtained through the default instance's getParserForType, which reaches the GET_PARSER case
     * above.
     */
    public static com.google.protobuf.Parser<CategoryList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}

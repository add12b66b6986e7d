/*
 * Defines the Treasure message, with two uint32 fields, code and cartCount, and a repeated field
 * productList of NewList messages, on top of the protobuf lite runtime. Outside code reads a
 * Treasure through public getters and changes one only through its Builder. The Builder copies the
 * wrapped instance before each change, then calls the message's private setters. Encoding runs
 * through writeTo and getSerializedSize. Decoding, merging, freezing and parser creation all go
 * through dynamicMethod, which the runtime calls with a MethodToInvoke value. One frozen
 * DEFAULT_INSTANCE serves as the empty message, the template for builders and the prototype for
 * parsing.
 */
package com.example.asus.gbzhitong;

public final class TreasureOuterClass {
  private TreasureOuterClass() {}
  /**
   * The body is empty, so the registry is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by Treasure and its Builder, so code can read the fields without knowing
   * whether it holds a finished message or one still being built.
   */
  public interface TreasureOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>uint32 code = 1;</code>
     */
    int getCode();

    /**
     * <code>uint32 cartCount = 2;</code>
     */
    int getCartCount();

    /**
     * <code>repeated NewList productList = 3;</code>
     */
    java.util.List<NewListOuterClass.NewList> 
        getProductListList();
    /**
     * <code>repeated NewList productList = 3;</code>
     */
    NewListOuterClass.NewList getProductList(int index);
    /**
     * <code>repeated NewList productList = 3;</code>
     */
    int getProductListCount();
  }
  /**
   * Protobuf type {@code Treasure}
   */
  public  static final class Treasure extends
      com.google.protobuf.GeneratedMessageLite<
          Treasure, Treasure.Builder> implements
      TreasureOrBuilder {
    /**
     * Starts with the runtime's empty list, so new instances allocate no list until a first add or
     * set makes a mutable copy.
     */
    private Treasure() {
      productList_ = emptyProtobufList();
    }
    /**
     * Nothing here sets bits in it directly; it changes only when another message's bits are OR-ed
     * in during a VISIT merge.
     */
    private int bitField0_;
    /**
     * Wire tags are the field number shifted left by three, OR-ed with the wire type: code is
     * 1<<3|0 = 8, cartCount is 2<<3|0 = 16, and productList, being length-delimited, is 3<<3|2 =
     * 26, which matches the cases in MERGE_FROM_STREAM.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * Zero is the default and is never written to the wire; a Java int holds the uint32 bits, so
     * values above 2147483647 read back negative.
     */
    private int code_;
    /**
     * <code>uint32 code = 1;</code>
     */
    public int getCode() {
      return code_;
    }
    /**
     * <code>uint32 code = 1;</code>
     */
    private void setCode(int value) {
      
      code_ = value;
    }
    /**
     * <code>uint32 code = 1;</code>
     */
    private void clearCode() {
      
      code_ = 0;
    }

    public static final int CARTCOUNT_FIELD_NUMBER = 2;
    private int cartCount_;
    /**
     * <code>uint32 cartCount = 2;</code>
     */
    public int getCartCount() {
      return cartCount_;
    }
    /**
     * <code>uint32 cartCount = 2;</code>
     */
    private void setCartCount(int value) {
      
      cartCount_ = value;
    }
    /**
     * <code>uint32 cartCount = 2;</code>
     */
    private void clearCartCount() {
      
      cartCount_ = 0;
    }

    public static final int PRODUCTLIST_FIELD_NUMBER = 3;
    /**
     * Can be the shared empty list or a list frozen by MAKE_IMMUTABLE; every change must go
     * through ensureProductListIsMutable first.
     */
    private com.google.protobuf.Internal.ProtobufList<NewListOuterClass.NewList> productList_;
    /**
     * <code>repeated NewList productList = 3;</code>
     */
    public java.util.List<NewListOuterClass.NewList> getProductListList() {
      // Returns the internal list itself, not a copy; the Builder wraps it before handing it out.
      return productList_;
    }
    /**
     * <code>repeated NewList productList = 3;</code>
     */
    public java.util.List<? extends NewListOuterClass.NewListOrBuilder> 
        getProductListOrBuilderList() {
      return productList_;
    }
    /**
     * <code>repeated NewList productList = 3;</code>
     */
    public int getProductListCount() {
      return productList_.size();
    }
    /**
     * <code>repeated NewList productList = 3;</code>
     */
    public NewListOuterClass.NewList getProductList(int index) {
      // A bad index throws IndexOutOfBoundsException, following the List contract.
      return productList_.get(index);
    }
    /**
     * <code>repeated NewList productList = 3;</code>
     */
    public NewListOuterClass.NewListOrBuilder getProductListOrBuilder(
        int index) {
      return productList_.get(index);
    }
    /**
     * Replaces a frozen or shared list with a mutable copy, so the default instance's empty list
     * and lists in already built messages are never altered in place.
     */
    private void ensureProductListIsMutable() {
      if (!productList_.isModifiable()) {
        productList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(productList_);
       }
    }
    /**
     * <code>repeated NewList productList = 3;</code>
     */
    private void setProductList(
        int index, NewListOuterClass.NewList value) {
      // Rejects null at once, so a null element can never reach writeTo.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureProductListIsMutable();
      productList_.set(index, value);
    }
    /**
     * <code>repeated NewList productList = 3;</code>
     */
    private void setProductList(
        int index, NewListOuterClass.NewList.Builder builderForValue) {
      // No null check here: build() on the given builder supplies the element, and a null builder
      // fails on that call.
      ensureProductListIsMutable();
      productList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated NewList productList = 3;</code>
     */
    private void addProductList(NewListOuterClass.NewList value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureProductListIsMutable();
      productList_.add(value);
    }
    /**
     * <code>repeated NewList productList = 3;</code>
     */
    private void addProductList(
        int index, NewListOuterClass.NewList value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureProductListIsMutable();
      productList_.add(index, value);
    }
    /**
     * <code>repeated NewList productList = 3;</code>
     */
    private void addProductList(
        NewListOuterClass.NewList.Builder builderForValue) {
      ensureProductListIsMutable();
      productList_.add(builderForValue.build());
    }
    /**
     * <code>repeated NewList productList = 3;</code>
     */
    private void addProductList(
        int index, NewListOuterClass.NewList.Builder builderForValue) {
      ensureProductListIsMutable();
      productList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated NewList productList = 3;</code>
     */
    private void addAllProductList(
        java.lang.Iterable<? extends NewListOuterClass.NewList> values) {
      ensureProductListIsMutable();
      // Appends the elements in iteration order after any entries already present.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, productList_);
    }
    /**
     * <code>repeated NewList productList = 3;</code>
     */
    private void clearProductList() {
      // Points back at the shared empty list instead of clearing in place; the next add makes a
      // fresh mutable copy.
      productList_ = emptyProtobufList();
    }
    /**
     * <code>repeated NewList productList = 3;</code>
     */
    private void removeProductList(int index) {
      ensureProductListIsMutable();
      // Later elements shift down one place, so the count drops by one.
      productList_.remove(index);
    }

    /**
     * Writes fields in number order, leaving out scalars equal to zero. For example, code 5,
     * cartCount 0 and one product of 4 encoded bytes give byte 8, byte 5, then byte 26, length
     * byte 4 and the 4 product bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (code_ != 0) {
        output.writeUInt32(1, code_);
      }
      if (cartCount_ != 0) {
        output.writeUInt32(2, cartCount_);
      }
      for (int i = 0; i < productList_.size(); i++) {
        output.writeMessage(3, productList_.get(i));
      }
    }

    public int getSerializedSize() {
      // -1 means the size is not yet computed; once computed it is cached on this instance and
      // returned unchanged afterwards.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each nonzero scalar costs one tag byte plus its varint. For example, code 5 adds 2 bytes
      // and cartCount 300 adds 1 + 2 = 3, so with an empty list the size is 5.
      if (code_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (cartCount_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(2, cartCount_);
      }
      // Each element adds its tag, its length prefix and its own serialized size.
      for (int i = 0; i < productList_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, productList_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE as the prototype. The runtime then makes a
     * fresh instance via NEW_MUTABLE_INSTANCE and fills it via MERGE_FROM_STREAM.
     */
    public static Treasure parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Treasure parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Treasure parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Treasure parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Treasure parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Treasure parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The delimited form first reads a varint byte count and then parses only that many bytes, so
     * several messages can follow one another in one stream.
     */
    public static Treasure parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Treasure parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Treasure parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Treasure parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // toBuilder on the default instance goes through the NEW_BUILDER case, giving a Builder over
      // an empty message.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Treasure prototype) {
      // Merging the prototype copies each nonzero scalar and appends its products, through the
      // VISIT case.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Treasure}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Treasure, Builder> implements
        TreasureOrBuilder {
      // Construct using TreasureOuterClass.Treasure.newBuilder()
      private Builder() {
        // The Builder starts out wrapping the frozen default; copyOnWrite in each setter swaps in
        // a private copy before the first change.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint32 code = 1;</code>
       */
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <code>uint32 code = 1;</code>
       */
      public Builder setCode(int value) {
        // Copies before mutating, so a message returned by an earlier build() keeps its values.
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>uint32 code = 1;</code>
       */
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>uint32 cartCount = 2;</code>
       */
      public int getCartCount() {
        return instance.getCartCount();
      }
      /**
       * <code>uint32 cartCount = 2;</code>
       */
      public Builder setCartCount(int value) {
        copyOnWrite();
        instance.setCartCount(value);
        return this;
      }
      /**
       * <code>uint32 cartCount = 2;</code>
       */
      public Builder clearCartCount() {
        copyOnWrite();
        instance.clearCartCount();
        return this;
      }

      /**
       * <code>repeated NewList productList = 3;</code>
       */
      public java.util.List<NewListOuterClass.NewList> getProductListList() {
        // Wrapped as unmodifiable so callers cannot change the list around copyOnWrite.
        return java.util.Collections.unmodifiableList(
            instance.getProductListList());
      }
      /**
       * <code>repeated NewList productList = 3;</code>
       */
      public int getProductListCount() {
        return instance.getProductListCount();
      }      /**
       * <code>repeated NewList productList = 3;</code>
       */
      public NewListOuterClass.NewList getProductList(int index) {
        return instance.getProductList(index);
      }
      /**
       * <code>repeated NewList productList = 3;</code>
       */
      public Builder setProductList(
          int index, NewListOuterClass.NewList value) {
        // Same order as the scalar setters: copy first, then delegate, so a bad index or null
        // value fails on the copy and leaves earlier built messages untouched.
        copyOnWrite();
        instance.setProductList(index, value);
        return this;
      }
      /**
       * <code>repeated NewList productList = 3;</code>
       */
      public Builder setProductList(
          int index, NewListOuterClass.NewList.Builder builderForValue) {
        copyOnWrite();
        instance.setProductList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated NewList productList = 3;</code>
       */
      public Builder addProductList(NewListOuterClass.NewList value) {
        copyOnWrite();
        instance.addProductList(value);
        return this;
      }
      /**
       * <code>repeated NewList productList = 3;</code>
       */
      public Builder addProductList(
          int index, NewListOuterClass.NewList value) {
        copyOnWrite();
        instance.addProductList(index, value);
        return this;
      }
      /**
       * <code>repeated NewList productList = 3;</code>
       */
      public Builder addProductList(
          NewListOuterClass.NewList.Builder builderForValue) {
        copyOnWrite();
        instance.addProductList(builderForValue);
        return this;
      }
      /**
       * <code>repeated NewList productList = 3;</code>
       */
      public Builder addProductList(
          int index, NewListOuterClass.NewList.Builder builderForValue) {
        copyOnWrite();
        instance.addProductList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated NewList productList = 3;</code>
       */
      public Builder addAllProductList(
          java.lang.Iterable<? extends NewListOuterClass.NewList> values) {
        // Appends to any products already present; call clearProductList first to replace them.
        copyOnWrite();
        instance.addAllProductList(values);
        return this;
      }
      /**
       * <code>repeated NewList productList = 3;</code>
       */
      public Builder clearProductList() {
        copyOnWrite();
        instance.clearProductList();
        return this;
      }
      /**
       * <code>repeated NewList productList = 3;</code>
       */
      public Builder removeProductList(int index) {
        // Index rules are those of the message's removeProductList.
        copyOnWrite();
        instance.removeProductList(index);
        return this;
      }

    }
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // The runtime routes instance creation, freezing, merging, stream decoding and parser lookup
      // through this single switch.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Treasure();
        }
        case IS_INITIALIZED: {
          // Returns a non-null value without checking any field.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only the list needs freezing; the scalar fields are plain ints.
          productList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Treasure other = (Treasure) arg1;
          // The booleans tell the visitor whether each side holds a non-default value. Under the
          // merge visitor a nonzero value from other wins: this code 3 with other code 0 stays 3,
          // while other code 7 gives 7.
          code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
          cartCount_ = visitor.visitInt(cartCount_ != 0, cartCount_, other.cartCount_ != 0, other.cartCount_);
          // Under the merge visitor, the other message's products are appended after this one's.
          productList_= visitor.visitList(productList_, other.productList_);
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
          try {
            boolean done = false;
            while (!done) {
              // A tag of 0 means the input has ended. Tag 8 or 16 overwrites the scalar, so the
              // last occurrence wins. Tag 26 appends one product for each occurrence. Any other
              // tag is skipped, unless skipField returns false, which ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  code_ = input.readUInt32();
                  break;
                }
                case 16: {

                  cartCount_ = input.readUInt32();
                  break;
                }
                case 26: {
                  // Parsing may begin on a list that is frozen or shared, so it is copied before
                  // the first append.
                  if (!productList_.isModifiable()) {
                    productList_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(productList_);
                  }
                  productList_.add(
                      input.readMessage(NewListOuterClass.NewList.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped in RuntimeException, keeping this partly filled instance inside the protobuf
            // exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O failures are turned into InvalidProtocolBufferException, so callers see a
            // single exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // Leaves the switch and returns DEFAULT_INSTANCE at the end of the method.
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the volatile PARSER is read without the lock, and the null
          // check is repeated under the class lock, so at most one parser is stored.
          if (PARSER == null) {    synchronized (Treasure.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<Treasure>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          // Any other MethodToInvoke value is not handled by this message.
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }


    private static final Treasure DEFAULT_INSTANCE;
    static {
      // Built and frozen once when the class loads, before any builder or parser can use it as a
      // template.
      DEFAULT_INSTANCE = new Treasure();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Treasure getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile so a parser published under the lock in GET_PARSER is fully visible to threads
     * reading it without the lock.
     */
    private static volatile com.google.protobuf.Parser<Treasure> PARSER;

    public static com.google.protobuf.Parser<Treasure> parser() {
      // Goes through GET_PARSER, which creates the shared parser the first time it is asked for.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}

package com.example.asus.gbzhitong;

/**
 * Holder for the NewList message and its read interface. The private constructor keeps it from
 * being instantiated.
 */
public final class NewListOuterClass {
  private NewListOuterClass() {}
  /**
   * The body is empty because this file declares no extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }



  /**
   * <pre>
   * 新品列表协议
   * </pre>
   *
   * Protobuf type {@code NewList}
   */
  public  static final class NewList extends
      com.google.protobuf.GeneratedMessageLite<
          NewList, NewList.Builder> implements
      NewListOrBuilder {
    /**
     * Strings start as "" and the list starts as the shared empty list, never null. writeTo,
     * getSerializedSize and VISIT call isEmpty() and size() on them with no null checks. A field
     * that was never set therefore reads the same as one set to "".
     */
    private NewList() {
      name_ = "";
      pic_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
      addTime_ = "";
      description_ = "";
      url_ = "";
      catId_ = "";
    }
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * uint32 values are held in a Java int. Wire values above 2147483647 read back negative; for
     * example, 4294967295 is returned as -1. The same holds for every uint32 field here.
     */
    private int id_;
    /**
     * <pre>
     *浮动ID
     * </pre>
     *
     * <code>uint32 id = 1;</code>
     */
    public int getId() {
      return id_;
    }
    /**
     * <pre>
     *浮动ID
     * </pre>
     *
     * <code>uint32 id = 1;</code>
     */
    private void setId(int value) {
      
      // This setter is private, so changes arrive only through Builder, which calls copyOnWrite
      // first.
      id_ = value;
    }
    /**
     * <pre>
     *浮动ID
     * </pre>
     *
     * <code>uint32 id = 1;</code>
     */
    private void clearId() {
      
      // Zero is the default, so after clearing, field 1 is not written at all.
      id_ = 0;
    }

    public static final int GOODSID_FIELD_NUMBER = 2;
    private int goodsId_;
    /**
     * <pre>
     *浮动商品ID
     * </pre>
     *
     * <code>uint32 goodsId = 2;</code>
     */
    public int getGoodsId() {
      return goodsId_;
    }
    /**
     * <pre>
     *浮动商品ID
     * </pre>
     *
     * <code>uint32 goodsId = 2;</code>
     */
    private void setGoodsId(int value) {
      
      goodsId_ = value;
    }
    /**
     * <pre>
     *浮动商品ID
     * </pre>
     *
     * <code>uint32 goodsId = 2;</code>
     */
    private void clearGoodsId() {
      
      goodsId_ = 0;
    }

    public static final int TYPE_FIELD_NUMBER = 3;
    private int type_;
    /**
     * <pre>
     *商品种类
     * </pre>
     *
     * <code>uint32 type = 3;</code>
     */
    public int getType() {
      return type_;
    }
    /**
     * <pre>
     *商品种类
     * </pre>
     *
     * <code>uint32 type = 3;</code>
     */
    private void setType(int value) {
      
      type_ = value;
    }
    /**
     * <pre>
     *商品种类
     * </pre>
     *
     * <code>uint32 type = 3;</code>
     */
    private void clearType() {
      
      type_ = 0;
    }

    public static final int NAME_FIELD_NUMBER = 4;
    private java.lang.String name_;
    /**
     * <pre>
     *商品名称
     * </pre>
     *
     * <code>string name = 4;</code>
     */
    public java.lang.String getName() {
      return name_;
    }
    /**
     * <pre>
     *商品名称
     * </pre>
     *
     * <code>string name = 4;</code>
     */
    public com.google.protobuf.ByteString
        getNameBytes() {
      // A new ByteString is encoded on every call, so repeated reads pay for the copy each time.
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    /**
     * <pre>
     *商品名称
     * </pre>
     *
     * <code>string name = 4;</code>
     */
    private void setName(
        java.lang.String value) {
      // Null is refused because every serialization step calls isEmpty() on name_.
      if (value == null) {
    throw new NullPointerException();
  }
  
      
      name_ = value;
    }
    /**
     * <pre>
     *商品名称
     * </pre>
     *
     * <code>string name = 4;</code>
     */
    private void clearName() {
      
      // The default instance holds "", so this leaves field 4 unwritten.
      name_ = getDefaultInstance().getName();
    }
    /**
     * <pre>
     *商品名称
     * </pre>
     *
     * <code>string name = 4;</code>
     */
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 throw before anything is stored. name_ therefore always holds
  // text that writeString can encode.
  checkByteStringIsUtf8(value);
      
      name_ = value.toStringUtf8();
    }

    public static final int STOCK_FIELD_NUMBER = 5;
    private int stock_;
    /**
     * <pre>
     *商品库存
     * </pre>
     *
     * <code>uint32 stock = 5;</code>
     */
    public int getStock() {
      return stock_;
    }
    /**
     * <pre>
     *商品库存
     * </pre>
     *
     * <code>uint32 stock = 5;</code>
     */
    private void setStock(int value) {
      
      stock_ = value;
    }
    /**
     * <pre>
     *商品库存
     * </pre>
     *
     * <code>uint32 stock = 5;</code>
     */
    private void clearStock() {
      
      stock_ = 0;
    }

    public static final int NUMBER_FIELD_NUMBER = 6;
    private int number_;
    /**
     * <pre>
     *拼团/砍价总-参与数量
     * </pre>
     *
     * <code>uint32 number = 6;</code>
     */
    public int getNumber() {
      return number_;
    }
    /**
     * <pre>
     *拼团/砍价总-参与数量
     * </pre>
     *
     * <code>uint32 number = 6;</code>
     */
    private void setNumber(int value) {
      
      number_ = value;
    }
    /**
     * <pre>
     *拼团/砍价总-参与数量
     * </pre>
     *
     * <code>uint32 number = 6;</code>
     */
    private void clearNumber() {
      
      number_ = 0;
    }

    public static final int DISCOUNTPRICE_FIELD_NUMBER = 7;
    private float discountPrice_;
    /**
     * <pre>
     *砍价-底价
     * </pre>
     *
     * <code>float discountPrice = 7;</code>
     */
    public float getDiscountPrice() {
      return discountPrice_;
    }
    /**
     * <pre>
     *砍价-底价
     * </pre>
     *
     * <code>float discountPrice = 7;</code>
     */
    private void setDiscountPrice(float value) {
      
      discountPrice_ = value;
    }
    /**
     * <pre>
     *砍价-底价
     * </pre>
     *
     * <code>float discountPrice = 7;</code>
     */
    private void clearDiscountPrice() {
      
      discountPrice_ = 0F;
    }

    public static final int ACTIVENUMBER_FIELD_NUMBER = 8;
    private int activeNumber_;
    /**
     * <pre>
     *拼团-成团人数
     * </pre>
     *
     * <code>uint32 activeNumber = 8;</code>
     */
    public int getActiveNumber() {
      return activeNumber_;
    }
    /**
     * <pre>
     *拼团-成团人数
     * </pre>
     *
     * <code>uint32 activeNumber = 8;</code>
     */
    private void setActiveNumber(int value) {
      
      activeNumber_ = value;
    }
    /**
     * <pre>
     *拼团-成团人数
     * </pre>
     *
     * <code>uint32 activeNumber = 8;</code>
     */
    private void clearActiveNumber() {
      
      activeNumber_ = 0;
    }

    /**
     * This is field number 15 even though it is declared before pic (14) and price (9). Wire order
     * follows the numbers; see writeTo.
     */
    public static final int SHENGYUNUMBER_FIELD_NUMBER = 15;
    private int shengyuNumber_;
    /**
     * <pre>
     *砍价-剩余数量
     * </pre>
     *
     * <code>uint32 shengyuNumber = 15;</code>
     */
    public int getShengyuNumber() {
      return shengyuNumber_;
    }
    /**
     * <pre>
     *砍价-剩余数量
     * </pre>
     *
     * <code>uint32 shengyuNumber = 15;</code>
     */
    private void setShengyuNumber(int value) {
      
      shengyuNumber_ = value;
    }
    /**
     * <pre>
     *砍价-剩余数量
     * </pre>
     *
     * <code>uint32 shengyuNumber = 15;</code>
     */
    private void clearShengyuNumber() {
      
      shengyuNumber_ = 0;
    }

    public static final int PIC_FIELD_NUMBER = 14;
    /**
     * This may be the shared empty list or a list frozen by MAKE_IMMUTABLE. Every write goes
     * through ensurePicIsMutable.
     */
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> pic_;
    /**
     * <pre>
     *轮播图-组图
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    public java.util.List<java.lang.String>
        getPicList() {
      // Returns the backing list itself, not a copy. After MAKE_IMMUTABLE, changes made through it
      // fail.
      return pic_;
    }
    /**
     * <pre>
     *轮播图-组图
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    public int getPicCount() {
      return pic_.size();
    }
    /**
     * <pre>
     *轮播图-组图
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    public java.lang.String getPic(int index) {
      // An index outside 0 to getPicCount()-1 throws IndexOutOfBoundsException.
      return pic_.get(index);
    }
    /**
     * <pre>
     *轮播图-组图
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    public com.google.protobuf.ByteString
        getPicBytes(int index) {
      return com.google.protobuf.ByteString.copyFromUtf8(
          pic_.get(index));
    }
    /**
     * Writing to a list that is not modifiable would fail. A copy holding the same elements is
     * taken instead, and later writes go to it.
     */
    private void ensurePicIsMutable() {
      if (!pic_.isModifiable()) {
        pic_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(pic_);
       }
    }
    /**
     * <pre>
     *轮播图-组图
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    private void setPic(
        int index, java.lang.String value) {
      // Null is refused before the copy, so a failed call leaves pic_ as it was.
      if (value == null) {
    throw new NullPointerException();
  }
  ensurePicIsMutable();
      pic_.set(index, value);
    }
    /**
     * <pre>
     *轮播图-组图
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    private void addPic(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensurePicIsMutable();
      pic_.add(value);
    }
    /**
     * <pre>
     *轮播图-组图
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    private void addAllPic(
        java.lang.Iterable<java.lang.String> values) {
      // Null checks on the iterable and its elements are left to AbstractMessageLite.addAll.
      ensurePicIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, pic_);
    }
    /**
     * <pre>
     *轮播图-组图
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    private void clearPic() {
      // The list is replaced rather than cleared in place, so a list shared with another instance
      // is never emptied.
      pic_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }
    /**
     * <pre>
     *轮播图-组图
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    private void addPicBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 throw before anything is appended.
  checkByteStringIsUtf8(value);
      ensurePicIsMutable();
      pic_.add(value.toStringUtf8());
    }

    public static final int PRICE_FIELD_NUMBER = 9;
    private float price_;
    /**
     * <pre>
     *商品售价
     * </pre>
     *
     * <code>float price = 9;</code>
     */
    public float getPrice() {
      return price_;
    }
    /**
     * <pre>
     *商品售价
     * </pre>
     *
     * <code>float price = 9;</code>
     */
    private void setPrice(float value) {
      
      price_ = value;
    }
    /**
     * <pre>
     *商品售价
     * </pre>
     *
     * <code>float price = 9;</code>
     */
    private void clearPrice() {
      
      price_ = 0F;
    }

    public static final int ADDTIME_FIELD_NUMBER = 10;
    private java.lang.String addTime_;
    /**
     * <pre>
     *添加时间
     * </pre>
     *
     * <code>string addTime = 10;</code>
     */
    public java.lang.String getAddTime() {
      return addTime_;
    }
    /**
     * <pre>
     *添加时间
     * </pre>
     *
     * <code>string addTime = 10;</code>
     */
    public com.google.protobuf.ByteString
        getAddTimeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(addTime_);
    }
    /**
     * <pre>
     *添加时间
     * </pre>
     *
     * <code>string addTime = 10;</code>
     */
    private void setAddTime(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      
      addTime_ = value;
    }
    /**
     * <pre>
     *添加时间
     * </pre>
     *
     * <code>string addTime = 10;</code>
     */
    private void clearAddTime() {
      
      addTime_ = getDefaultInstance().getAddTime();
    }
    /**
     * <pre>
     *添加时间
     * </pre>
     *
     * <code>string addTime = 10;</code>
     */
    private void setAddTimeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      addTime_ = value.toStringUtf8();
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 11;
    private java.lang.String description_;
    /**
     * <pre>
     *商品描述
     * </pre>
     *
     * <code>string description = 11;</code>
     */
    public java.lang.String getDescription() {
      return description_;
    }
    /**
     * <pre>
     *商品描述
     * </pre>
     *
     * <code>string description = 11;</code>
     */
    public com.google.protobuf.ByteString
        getDescriptionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(description_);
    }
    /**
     * <pre>
     *商品描述
     * </pre>
     *
     * <code>string description = 11;</code>
     */
    private void setDescription(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      
      description_ = value;
    }
    /**
     * <pre>
     *商品描述
     * </pre>
     *
     * <code>string description = 11;</code>
     */
    private void clearDescription() {
      
      description_ = getDefaultInstance().getDescription();
    }
    /**
     * <pre>
     *商品描述
     * </pre>
     *
     * <code>string description = 11;</code>
     */
    private void setDescriptionBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      description_ = value.toStringUtf8();
    }

    public static final int SOLDOUT_FIELD_NUMBER = 12;
    private int soldOut_;
    /**
     * <pre>
     *售出多少件
     * </pre>
     *
     * <code>uint32 soldOut = 12;</code>
     */
    public int getSoldOut() {
      return soldOut_;
    }
    /**
     * <pre>
     *售出多少件
     * </pre>
     *
     * <code>uint32 soldOut = 12;</code>
     */
    private void setSoldOut(int value) {
      
      soldOut_ = value;
    }
    /**
     * <pre>
     *售出多少件
     * </pre>
     *
     * <code>uint32 soldOut = 12;</code>
     */
    private void clearSoldOut() {
      
      soldOut_ = 0;
    }

    public static final int URL_FIELD_NUMBER = 13;
    private java.lang.String url_;
    /**
     * <pre>
     *商品单张图片
     * </pre>
     *
     * <code>string url = 13;</code>
     */
    public java.lang.String getUrl() {
      return url_;
    }
    /**
     * <pre>
     *商品单张图片
     * </pre>
     *
     * <code>string url = 13;</code>
     */
    public com.google.protobuf.ByteString
        getUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(url_);
    }
    /**
     * <pre>
     *商品单张图片
     * </pre>
     *
     * <code>string url = 13;</code>
     */
    private void setUrl(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      
      url_ = value;
    }
    /**
     * <pre>
     *商品单张图片
     * </pre>
     *
     * <code>string url = 13;</code>
     */
    private void clearUrl() {
      
      url_ = getDefaultInstance().getUrl();
    }
    /**
     * <pre>
     *商品单张图片
     * </pre>
     *
     * <code>string url = 13;</code>
     */
    private void setUrlBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      url_ = value.toStringUtf8();
    }

    public static final int CATID_FIELD_NUMBER = 16;
    private java.lang.String catId_;
    /**
     * <pre>
     *商品属性
     * </pre>
     *
     * <code>string catId = 16;</code>
     */
    public java.lang.String getCatId() {
      return catId_;
    }
    /**
     * <pre>
     *商品属性
     * </pre>
     *
     * <code>string catId = 16;</code>
     */
    public com.google.protobuf.ByteString
        getCatIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(catId_);
    }
    /**
     * <pre>
     *商品属性
     * </pre>
     *
     * <code>string catId = 16;</code>
     */
    private void setCatId(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      
      catId_ = value;
    }
    /**
     * <pre>
     *商品属性
     * </pre>
     *
     * <code>string catId = 16;</code>
     */
    private void clearCatId() {
      
      catId_ = getDefaultInstance().getCatId();
    }
    /**
     * <pre>
     *商品属性
     * </pre>
     *
     * <code>string catId = 16;</code>
     */
    private void setCatIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      catId_ = value.toStringUtf8();
    }

    /**
     * Fields are written in ascending field number, not declaration order: pic (14) goes after url
     * (13) and before shengyuNumber (15). Zeros, 0F and empty strings are skipped, so defaults
     * cost no bytes. getSerializedSize must skip exactly the same fields.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (id_ != 0) {
        // Tag 8 is field 1 << 3 | wire type 0 (varint). A negative id_ is nonzero, so it is
        // written as its unsigned 32-bit value in 5 varint bytes.
        output.writeUInt32(1, id_);
      }
      if (goodsId_ != 0) {
        output.writeUInt32(2, goodsId_);
      }
      if (type_ != 0) {
        output.writeUInt32(3, type_);
      }
      if (!name_.isEmpty()) {
        output.writeString(4, getName());
      }
      if (stock_ != 0) {
        output.writeUInt32(5, stock_);
      }
      if (number_ != 0) {
        output.writeUInt32(6, number_);
      }
      // -0.0F compares equal to 0F, so negative zero is dropped and parses back as 0.0F. NaN
      // compares unequal and is written.
      if (discountPrice_ != 0F) {
        output.writeFloat(7, discountPrice_);
      }
      if (activeNumber_ != 0) {
        output.writeUInt32(8, activeNumber_);
      }
      if (price_ != 0F) {
        output.writeFloat(9, price_);
      }
      if (!addTime_.isEmpty()) {
        output.writeString(10, getAddTime());
      }
      if (!description_.isEmpty()) {
        output.writeString(11, getDescription());
      }
      if (soldOut_ != 0) {
        output.writeUInt32(12, soldOut_);
      }
      if (!url_.isEmpty()) {
        output.writeString(13, getUrl());
      }
      // Each element gets its own tag, empty strings included, and element order is kept.
      for (int i = 0; i < pic_.size(); i++) {
        output.writeString(14, pic_.get(i));
      }
      if (shengyuNumber_ != 0) {
        output.writeUInt32(15, shengyuNumber_);
      }
      // Field 16 needs a two-byte tag (130 = 16 << 3 | 2), which is what the parser's case 130
      // expects.
      if (!catId_.isEmpty()) {
        output.writeString(16, getCatId());
      }
    }

    /**
     * The first result is kept in memoizedSerializedSize and returned unchanged afterwards. Fields
     * must not change once it has been computed.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 means the size has not been computed yet.
      if (size != -1) return size;

      size = 0;
      // Example: id_ = 300 costs 1 tag byte + 2 varint bytes = 3. id_ = -1 costs 1 + 5 = 6.
      if (id_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, id_);
      }
      if (goodsId_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(2, goodsId_);
      }
      if (type_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(3, type_);
      }
      // Example: name "abc" costs 1 tag byte + 1 length byte + 3 data bytes = 5.
      if (!name_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getName());
      }
      if (stock_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(5, stock_);
      }
      if (number_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(6, number_);
      }
      // Floats have a fixed width: 1 tag byte + 4 bytes = 5, whatever the value.
      if (discountPrice_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(7, discountPrice_);
      }
      if (activeNumber_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(8, activeNumber_);
      }
      if (price_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(9, price_);
      }
      if (!addTime_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getAddTime());
      }
      if (!description_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, getDescription());
      }
      if (soldOut_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(12, soldOut_);
      }
      if (!url_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(13, getUrl());
      }
      {
        // Elements are measured here without tags; the tags are added after the loop.
        int dataSize = 0;
        for (int i = 0; i < pic_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeStringSizeNoTag(pic_.get(i));
        }
        size += dataSize;
        // Field 14's tag is 114, which is below 128, so each element's tag is one byte. Example:
        // pic = ["ab", "c"] gives (1+2)+(1+1) = 5 data bytes plus 2 tag bytes = 7. A field number
        // above 15 would need 2 bytes per tag here.
        size += 1 * getPicList().size();
      }
      if (shengyuNumber_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(15, shengyuNumber_);
      }
      // Field 16's tag takes two bytes, and computeStringSize counts them. Example: catId "x"
      // costs 2 + 1 + 1 = 4.
      if (!catId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(16, getCatId());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Truncated data, malformed data or strings that are not valid UTF-8 throw
     * InvalidProtocolBufferException.
     */
    public static NewList parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NewList parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NewList parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NewList parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NewList parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NewList parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * A varint length prefix is read first and then only that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static NewList parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NewList parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NewList parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NewList parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The builder starts from the shared default instance and copies before its first change, so
      // the default itself is never modified.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(NewList prototype) {
      // This merges rather than copies. Non-default scalars and strings from prototype replace the
      // builder's values, and pic elements are appended (see VISIT).
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 新品列表协议
     * </pre>
     *
     * Protobuf type {@code NewList}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          NewList, Builder> implements
        NewListOrBuilder {
      // Construct using NewList.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *浮动ID
       * </pre>
       *
       * <code>uint32 id = 1;</code>
       */
      public int getId() {
        return instance.getId();
      }
      /**
       * <pre>
       *浮动ID
       * </pre>
       *
       * <code>uint32 id = 1;</code>
       */
      public Builder setId(int value) {
        // copyOnWrite must run before instance is touched. Otherwise a message already built from
        // this builder would change along with it.
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <pre>
       *浮动ID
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
       *浮动商品ID
       * </pre>
       *
       * <code>uint32 goodsId = 2;</code>
       */
      public int getGoodsId() {
        return instance.getGoodsId();
      }
      /**
       * <pre>
       *浮动商品ID
       * </pre>
       *
       * <code>uint32 goodsId = 2;</code>
       */
      public Builder setGoodsId(int value) {
        copyOnWrite();
        instance.setGoodsId(value);
        return this;
      }
      /**
       * <pre>
       *浮动商品ID
       * </pre>
       *
       * <code>uint32 goodsId = 2;</code>
       */
      public Builder clearGoodsId() {
        copyOnWrite();
        instance.clearGoodsId();
        return this;
      }

      /**
       * <pre>
       *商品种类
       * </pre>
       *
       * <code>uint32 type = 3;</code>
       */
      public int getType() {
        return instance.getType();
      }
      /**
       * <pre>
       *商品种类
       * </pre>
       *
       * <code>uint32 type = 3;</code>
       */
      public Builder setType(int value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <pre>
       *商品种类
       * </pre>
       *
       * <code>uint32 type = 3;</code>
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <pre>
       *商品名称
       * </pre>
       *
       * <code>string name = 4;</code>
       */
      public java.lang.String getName() {
        return instance.getName();
      }
      /**
       * <pre>
       *商品名称
       * </pre>
       *
       * <code>string name = 4;</code>
       */
      public com.google.protobuf.ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <pre>
       *商品名称
       * </pre>
       *
       * <code>string name = 4;</code>
       */
      public Builder setName(
          java.lang.String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <pre>
       *商品名称
       * </pre>
       *
       * <code>string name = 4;</code>
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * <pre>
       *商品名称
       * </pre>
       *
       * <code>string name = 4;</code>
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <pre>
       *商品库存
       * </pre>
       *
       * <code>uint32 stock = 5;</code>
       */
      public int getStock() {
        return instance.getStock();
      }
      /**
       * <pre>
       *商品库存
       * </pre>
       *
       * <code>uint32 stock = 5;</code>
       */
      public Builder setStock(int value) {
        copyOnWrite();
        instance.setStock(value);
        return this;
      }
      /**
       * <pre>
       *商品库存
       * </pre>
       *
       * <code>uint32 stock = 5;</code>
       */
      public Builder clearStock() {
        copyOnWrite();
        instance.clearStock();
        return this;
      }

      /**
       * <pre>
       *拼团/砍价总-参与数量
       * </pre>
       *
       * <code>uint32 number = 6;</code>
       */
      public int getNumber() {
        return instance.getNumber();
      }
      /**
       * <pre>
       *拼团/砍价总-参与数量
       * </pre>
       *
       * <code>uint32 number = 6;</code>
       */
      public Builder setNumber(int value) {
        copyOnWrite();
        instance.setNumber(value);
        return this;
      }
      /**
       * <pre>
       *拼团/砍价总-参与数量
       * </pre>
       *
       * <code>uint32 number = 6;</code>
       */
      public Builder clearNumber() {
        copyOnWrite();
        instance.clearNumber();
        return this;
      }

      /**
       * <pre>
       *砍价-底价
       * </pre>
       *
       * <code>float discountPrice = 7;</code>
       */
      public float getDiscountPrice() {
        return instance.getDiscountPrice();
      }
      /**
       * <pre>
       *砍价-底价
       * </pre>
       *
       * <code>float discountPrice = 7;</code>
       */
      public Builder setDiscountPrice(float value) {
        copyOnWrite();
        instance.setDiscountPrice(value);
        return this;
      }
      /**
       * <pre>
       *砍价-底价
       * </pre>
       *
       * <code>float discountPrice = 7;</code>
       */
      public Builder clearDiscountPrice() {
        copyOnWrite();
        instance.clearDiscountPrice();
        return this;
      }

      /**
       * <pre>
       *拼团-成团人数
       * </pre>
       *
       * <code>uint32 activeNumber = 8;</code>
       */
      public int getActiveNumber() {
        return instance.getActiveNumber();
      }
      /**
       * <pre>
       *拼团-成团人数
       * </pre>
       *
       * <code>uint32 activeNumber = 8;</code>
       */
      public Builder setActiveNumber(int value) {
        copyOnWrite();
        instance.setActiveNumber(value);
        return this;
      }
      /**
       * <pre>
       *拼团-成团人数
       * </pre>
       *
       * <code>uint32 activeNumber = 8;</code>
       */
      public Builder clearActiveNumber() {
        copyOnWrite();
        instance.clearActiveNumber();
        return this;
      }

      /**
       * <pre>
       *砍价-剩余数量
       * </pre>
       *
       * <code>uint32 shengyuNumber = 15;</code>
       */
      public int getShengyuNumber() {
        return instance.getShengyuNumber();
      }
      /**
       * <pre>
       *砍价-剩余数量
       * </pre>
       *
       * <code>uint32 shengyuNumber = 15;</code>
       */
      public Builder setShengyuNumber(int value) {
        copyOnWrite();
        instance.setShengyuNumber(value);
        return this;
      }
      /**
       * <pre>
       *砍价-剩余数量
       * </pre>
       *
       * <code>uint32 shengyuNumber = 15;</code>
       */
      public Builder clearShengyuNumber() {
        copyOnWrite();
        instance.clearShengyuNumber();
        return this;
      }

      /**
       * <pre>
       *轮播图-组图
       * </pre>
       *
       * <code>repeated string pic = 14;</code>
       */
      public java.util.List<java.lang.String>
          getPicList() {
        // The list is wrapped because the builder's working list can still be modifiable. Changes
        // must go through the Builder methods, which call copyOnWrite first.
        return java.util.Collections.unmodifiableList(
            instance.getPicList());
      }
      /**
       * <pre>
       *轮播图-组图
       * </pre>
       *
       * <code>repeated string pic = 14;</code>
       */
      public int getPicCount() {
        return instance.getPicCount();
      }
      /**
       * <pre>
       *轮播图-组图
       * </pre>
       *
       * <code>repeated string pic = 14;</code>
       */
      public java.lang.String getPic(int index) {
        return instance.getPic(index);
      }
      /**
       * <pre>
       *轮播图-组图
       * </pre>
       *
       * <code>repeated string pic = 14;</code>
       */
      public com.google.protobuf.ByteString
          getPicBytes(int index) {
        return instance.getPicBytes(index);
      }
      /**
       * <pre>
       *轮播图-组图
       * </pre>
       *
       * <code>repeated string pic = 14;</code>
       */
      public Builder setPic(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setPic(index, value);
        return this;
      }
      /**
       * <pre>
       *轮播图-组图
       * </pre>
       *
       * <code>repeated string pic = 14;</code>
       */
      public Builder addPic(
          java.lang.String value) {
        copyOnWrite();
        instance.addPic(value);
        return this;
      }
      /**
       * <pre>
       *轮播图-组图
       * </pre>
       *
       * <code>repeated string pic = 14;</code>
       */
      public Builder addAllPic(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllPic(values);
        return this;
      }
      /**
       * <pre>
       *轮播图-组图
       * </pre>
       *
       * <code>repeated string pic = 14;</code>
       */
      public Builder clearPic() {
        copyOnWrite();
        instance.clearPic();
        return this;
      }
      /**
       * <pre>
       *轮播图-组图
       * </pre>
       *
       * <code>repeated string pic = 14;</code>
       */
      public Builder addPicBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addPicBytes(value);
        return this;
      }

      /**
       * <pre>
       *商品售价
       * </pre>
       *
       * <code>float price = 9;</code>
       */
      public float getPrice() {
        return instance.getPrice();
      }
      /**
       * <pre>
       *商品售价
       * </pre>
       *
       * <code>float price = 9;</code>
       */
      public Builder setPrice(float value) {
        copyOnWrite();
        instance.setPrice(value);
        return this;
      }
      /**
       * <pre>
       *商品售价
       * </pre>
       *
       * <code>float price = 9;</code>
       */
      public Builder clearPrice() {
        copyOnWrite();
        instance.clearPrice();
        return this;
      }

      /**
       * <pre>
       *添加时间
       * </pre>
       *
       * <code>string addTime = 10;</code>
       */
      public java.lang.String getAddTime() {
        return instance.getAddTime();
      }
      /**
       * <pre>
       *添加时间
       * </pre>
       *
       * <code>string addTime = 10;</code>
       */
      public com.google.protobuf.ByteString
          getAddTimeBytes() {
        return instance.getAddTimeBytes();
      }
      /**
       * <pre>
       *添加时间
       * </pre>
       *
       * <code>string addTime = 10;</code>
       */
      public Builder setAddTime(
          java.lang.String value) {
        copyOnWrite();
        instance.setAddTime(value);
        return this;
      }
      /**
       * <pre>
       *添加时间
       * </pre>
       *
       * <code>string addTime = 10;</code>
       */
      public Builder clearAddTime() {
        copyOnWrite();
        instance.clearAddTime();
        return this;
      }
      /**
       * <pre>
       *添加时间
       * </pre>
       *
       * <code>string addTime = 10;</code>
       */
      public Builder setAddTimeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAddTimeBytes(value);
        return this;
      }

      /**
       * <pre>
       *商品描述
       * </pre>
       *
       * <code>string description = 11;</code>
       */
      public java.lang.String getDescription() {
        return instance.getDescription();
      }
      /**
       * <pre>
       *商品描述
       * </pre>
       *
       * <code>string description = 11;</code>
       */
      public com.google.protobuf.ByteString
          getDescriptionBytes() {
        return instance.getDescriptionBytes();
      }
      /**
       * <pre>
       *商品描述
       * </pre>
       *
       * <code>string description = 11;</code>
       */
      public Builder setDescription(
          java.lang.String value) {
        copyOnWrite();
        instance.setDescription(value);
        return this;
      }
      /**
       * <pre>
       *商品描述
       * </pre>
       *
       * <code>string description = 11;</code>
       */
      public Builder clearDescription() {
        copyOnWrite();
        instance.clearDescription();
        return this;
      }
      /**
       * <pre>
       *商品描述
       * </pre>
       *
       * <code>string description = 11;</code>
       */
      public Builder setDescriptionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDescriptionBytes(value);
        return this;
      }

      /**
       * <pre>
       *售出多少件
       * </pre>
       *
       * <code>uint32 soldOut = 12;</code>
       */
      public int getSoldOut() {
        return instance.getSoldOut();
      }
      /**
       * <pre>
       *售出多少件
       * </pre>
       *
       * <code>uint32 soldOut = 12;</code>
       */
      public Builder setSoldOut(int value) {
        copyOnWrite();
        instance.setSoldOut(value);
        return this;
      }
      /**
       * <pre>
       *售出多少件
       * </pre>
       *
       * <code>uint32 soldOut = 12;</code>
       */
      public Builder clearSoldOut() {
        copyOnWrite();
        instance.clearSoldOut();
        return this;
      }

      /**
       * <pre>
       *商品单张图片
       * </pre>
       *
       * <code>string url = 13;</code>
       */
      public java.lang.String getUrl() {
        return instance.getUrl();
      }
      /**
       * <pre>
       *商品单张图片
       * </pre>
       *
       * <code>string url = 13;</code>
       */
      public com.google.protobuf.ByteString
          getUrlBytes() {
        return instance.getUrlBytes();
      }
      /**
       * <pre>
       *商品单张图片
       * </pre>
       *
       * <code>string url = 13;</code>
       */
      public Builder setUrl(
          java.lang.String value) {
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * <pre>
       *商品单张图片
       * </pre>
       *
       * <code>string url = 13;</code>
       */
      public Builder clearUrl() {
        copyOnWrite();
        instance.clearUrl();
        return this;
      }
      /**
       * <pre>
       *商品单张图片
       * </pre>
       *
       * <code>string url = 13;</code>
       */
      public Builder setUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUrlBytes(value);
        return this;
      }

      /**
       * <pre>
       *商品属性
       * </pre>
       *
       * <code>string catId = 16;</code>
       */
      public java.lang.String getCatId() {
        return instance.getCatId();
      }
      /**
       * <pre>
       *商品属性
       * </pre>
       *
       * <code>string catId = 16;</code>
       */
      public com.google.protobuf.ByteString
          getCatIdBytes() {
        return instance.getCatIdBytes();
      }
      /**
       * <pre>
       *商品属性
       * </pre>
       *
       * <code>string catId = 16;</code>
       */
      public Builder setCatId(
          java.lang.String value) {
        copyOnWrite();
        instance.setCatId(value);
        return this;
      }
      /**
       * <pre>
       *商品属性
       * </pre>
       *
       * <code>string catId = 16;</code>
       */
      public Builder clearCatId() {
        copyOnWrite();
        instance.clearCatId();
        return this;
      }
      /**
       * <pre>
       *商品属性
       * </pre>
       *
       * <code>string catId = 16;</code>
       */
      public Builder setCatIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCatIdBytes(value);
        return this;
      }

    }
    /**
     * This is the single entry point through which the protobuf library asks this message for each
     * operation listed in the switch.
     */
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Returns a fresh instance with every field at its default.
          return new NewList();
        }
        case IS_INITIALIZED: {
          // Any non-null result means initialized. No field here is required, so every instance
          // qualifies.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only pic needs freezing; the other fields hold primitives or immutable Strings.
          pic_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // When merging, each scalar or string from other replaces this one only if other's value
        // is non-default. A merge can therefore never reset a field to 0 or "". The pic elements
        // from other are appended.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          NewList other = (NewList) arg1;
          id_ = visitor.visitInt(id_ != 0, id_,
              other.id_ != 0, other.id_);
          goodsId_ = visitor.visitInt(goodsId_ != 0, goodsId_,
              other.goodsId_ != 0, other.goodsId_);
          type_ = visitor.visitInt(type_ != 0, type_,
              other.type_ != 0, other.type_);
          name_ = visitor.visitString(!name_.isEmpty(), name_,
              !other.name_.isEmpty(), other.name_);
          stock_ = visitor.visitInt(stock_ != 0, stock_,
              other.stock_ != 0, other.stock_);
          number_ = visitor.visitInt(number_ != 0, number_,
              other.number_ != 0, other.number_);
          activeNumber_ = visitor.visitInt(activeNumber_ != 0, activeNumber_,
              other.activeNumber_ != 0, other.activeNumber_);
          shengyuNumber_ = visitor.visitInt(shengyuNumber_ != 0, shengyuNumber_,
              other.shengyuNumber_ != 0, other.shengyuNumber_);
          discountPrice_ = visitor.visitFloat(discountPrice_ != 0F, discountPrice_,
              other.discountPrice_ != 0F, other.discountPrice_);
          pic_= visitor.visitList(pic_, other.pic_);
          price_ = visitor.visitFloat(price_ != 0F, price_,
              other.price_ != 0F, other.price_);
          addTime_ = visitor.visitString(!addTime_.isEmpty(), addTime_,
              !other.addTime_.isEmpty(), other.addTime_);
          description_ = visitor.visitString(!description_.isEmpty(), description_,
              !other.description_.isEmpty(), other.description_);
          soldOut_ = visitor.visitInt(soldOut_ != 0, soldOut_,
              other.soldOut_ != 0, other.soldOut_);
          url_ = visitor.visitString(!url_.isEmpty(), url_,
              !other.url_.isEmpty(), other.url_);
          catId_ = visitor.visitString(!catId_.isEmpty(), catId_,
              !other.catId_.isEmpty(), other.catId_);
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
          // Tags are read until tag 0, which marks the end of input. A scalar or string seen twice
          // keeps its last value, while pic keeps every occurrence.
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped, so input with extra fields still parses. skipField
                  // returns false on an end-group tag, which also ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with wire type 0. Field 1 sent with any other wire type falls
                // to default and is skipped, leaving id_ at its old value.
                case 8: {

                  id_ = input.readUInt32();
                  break;
                }
                case 16: {

                  goodsId_ = input.readUInt32();
                  break;
                }
                case 24: {

                  type_ = input.readUInt32();
                  break;
                }
                // 34 is field 4 << 3 | 2 (length-delimited). Invalid UTF-8 fails the parse instead
                // of being stored.
                case 34: {
                  java.lang.String s = input.readStringRequireUtf8();

                  name_ = s;
                  break;
                }
                case 40: {

                  stock_ = input.readUInt32();
                  break;
                }
                case 48: {

                  number_ = input.readUInt32();
                  break;
                }
                // 61 is field 7 << 3 | 5 (fixed 32-bit), which matches writeFloat.
                case 61: {

                  discountPrice_ = input.readFloat();
                  break;
                }
                case 64: {

                  activeNumber_ = input.readUInt32();
                  break;
                }
                case 77: {

                  price_ = input.readFloat();
                  break;
                }
                case 82: {
                  java.lang.String s = input.readStringRequireUtf8();

                  addTime_ = s;
                  break;
                }
                case 90: {
                  java.lang.String s = input.readStringRequireUtf8();

                  description_ = s;
                  break;
                }
                case 96: {

                  soldOut_ = input.readUInt32();
                  break;
                }
                case 106: {
                  java.lang.String s = input.readStringRequireUtf8();

                  url_ = s;
                  break;
                }
                // The list is copied before the first add if it is not modifiable. Repeated tag
                // 114 entries append in wire order.
                case 114: {
                  java.lang.String s = input.readStringRequireUtf8();
                  if (!pic_.isModifiable()) {
                    pic_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(pic_);
                  }
                  pic_.add(s);
                  break;
                }
                case 120: {

                  shengyuNumber_ = input.readUInt32();
                  break;
                }
                // 130 is 16 << 3 | 2, the only tag here above 127, so it spans two bytes on the
                // wire.
                case 130: {
                  java.lang.String s = input.readStringRequireUtf8();

                  catId_ = s;
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // dynamicMethod cannot throw checked exceptions, so failures are wrapped in
              // RuntimeException with the partly filled message attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Other I/O errors are first turned into InvalidProtocolBufferException, so the
              // wrapped cause always has that type.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // This is double-checked locking. PARSER is volatile, so other threads see a fully built
          // parser, and the second null check stops two threads from each creating one.
          if (PARSER == null) {    synchronized (NewList.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
        default: {
          throw new UnsupportedOperationException();
        }
      }
      // Reached only after MERGE_FROM_STREAM breaks out of the switch.
      return DEFAULT_INSTANCE;
    }


    private static final NewList DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new NewList();
      // The default instance is frozen at class load. It is shared: clear methods read their ""
      // from it, and newBuilder starts from it, so its list must never be changed.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static NewList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<NewList> PARSER;

    public static com.google.protobuf.Parser<NewList> parser() {
      // Returns the same parser that GET_PARSER creates on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  /**
   * This is the read interface implemented by both NewList and its Builder, so code can read
   * fields from either one.
   */
  public interface NewListOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *浮动ID
     * </pre>
     *
     * <code>uint32 id = 1;</code>
     */
    int getId();

    /**
     * <pre>
     *浮动商品ID
     * </pre>
     *
     * <code>uint32 goodsId = 2;</code>
     */
    int getGoodsId();

    /**
     * <pre>
     *商品种类
     * </pre>
     *
     * <code>uint32 type = 3;</code>
     */
    int getType();

    /**
     * <pre>
     *商品名称
     * </pre>
     *
     * <code>string name = 4;</code>
     */
    java.lang.String getName();
    /**
     * <pre>
     *商品名称
     * </pre>
     *
     * <code>string name = 4;</code>
     */
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * <pre>
     *商品库存
     * </pre>
     *
     * <code>uint32 stock = 5;</code>
     */
    int getStock();

    /**
     * <pre>
     *拼团/砍价总-参与数量
     * </pre>
     *
     * <code>uint32 number = 6;</code>
     */
    int getNumber();

    /**
     * <pre>
     *砍价-底价
     * </pre>
     *
     * <code>float discountPrice = 7;</code>
     */
    float getDiscountPrice();

    /**
     * <pre>
     *拼团-成团人数
     * </pre>
     *
     * <code>uint32 activeNumber = 8;</code>
     */
    int getActiveNumber();

    /**
     * <pre>
     *砍价-剩余数量
     * </pre>
     *
     * <code>uint32 shengyuNumber = 15;</code>
     */
    int getShengyuNumber();

    /**
     * <pre>
     *轮播图-组图
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    java.util.List<java.lang.String>
        getPicList();
    /**
     * <pre>
     *轮播图-组图
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    int getPicCount();
    /**
     * <pre>
     *轮播图-组图
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    java.lang.String getPic(int index);
    /**
     * <pre>
     *轮播图-组图
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    com.google.protobuf.ByteString
        getPicBytes(int index);

    /**
     * <pre>
     *商品售价
     * </pre>
     *
     * <code>float price = 9;</code>
     */
    float getPrice();

    /**
     * <pre>
     *添加时间
     * </pre>
     *
     * <code>string addTime = 10;</code>
     */
    java.lang.String getAddTime();
    /**
     * <pre>
     *添加时间
     * </pre>
     *
     * <code>string addTime = 10;</code>
     */
    com.google.protobuf.ByteString
        getAddTimeBytes();

    /**
     * <pre>
     *商品描述
     * </pre>
     *
     * <code>string description = 11;</code>
     */
    java.lang.String getDescription();
    /**
     * <pre>
     *商品描述
     * </pre>
     *
     * <code>string description = 11;</code>
     */
    com.google.protobuf.ByteString
        getDescriptionBytes();

    /**
     * <pre>
     *售出多少件
     * </pre>
     *
     * <code>uint32 soldOut = 12;</code>
     */
    int getSoldOut();

    /**
     * <pre>
     *商品单张图片
     * </pre>
     *
     * <code>string url = 13;</code>
     */
    java.lang.String getUrl();
    /**
     * <pre>
     *商品单张图片
     * </pre>
     *
     * <code>string url = 13;</code>
     */
    com.google.protobuf.ByteString
        getUrlBytes();

    /**
     * <pre>
     *商品属性
     * </pre>
     *
     * <code>string catId = 16;</code>
     */
    java.lang.String getCatId();
    /**
     * <pre>
     *商品属性
     * </pre>
     *
     * <code>string catId = 16;</code>
     */
    com.google.protobuf.ByteString
        getCatIdBytes();
  }
}

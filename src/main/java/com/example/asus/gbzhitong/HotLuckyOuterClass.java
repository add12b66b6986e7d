/*
 * Defines one protocol-buffers lite message, HotLucky, with seventeen fields. They are numbers,
 * prices, time strings and a repeated list of picture strings, and the file also holds the
 * message's Builder and a read-only interface. Immutable HotLucky objects come from parsing bytes
 * or from the Builder, which copies its working instance before each change once it has handed one
 * out, so a returned message does not change afterwards. Serialization runs through writeTo and
 * getSerializedSize, which skip every zero, 0F or empty value. Parsing runs through the
 * MERGE_FROM_STREAM branch of dynamicMethod, which reads tags one by one into the same fields. The
 * shared DEFAULT_INSTANCE is the template for builders, parsers and cleared string values.
 */
package com.example.asus.gbzhitong;

public final class HotLuckyOuterClass {
  /**
   * Only a holder for the nested types and static methods, so the outer class cannot be
   * instantiated.
   */
  private HotLuckyOuterClass() {}
  /**
   * Has an empty body: the message declares no extensions, so any registry passed here is left
   * unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Implemented by both HotLucky and its Builder, so code that only reads fields can take either.
   * The uint32 fields come back as a Java int, so a value above 2147483647 reads as negative; for
   * example, 4294967295 reads as -1.
   */
  public interface HotLuckyOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *id
     * </pre>
     *
     * <code>uint32 id = 1;</code>
     */
    int getId();

    /**
     * <pre>
     *售价
     * </pre>
     *
     * <code>float price = 2;</code>
     */
    float getPrice();

    /**
     * <code>float discountPrice = 3;</code>
     */
    float getDiscountPrice();

    /**
     * <code>uint32 goodsId = 4;</code>
     */
    int getGoodsId();

    /**
     * <pre>
     *发布时间
     * </pre>
     *
     * <code>string addTime = 5;</code>
     */
    java.lang.String getAddTime();

    /**
     * <pre>
     *发布时间
     * </pre>
     *
     * <code>string addTime = 5;</code>
     */
    com.google.protobuf.ByteString
        getAddTimeBytes();

    /**
     * <code>sint32 status = 6;</code>
     */
    int getStatus();

    /**
     * <code>uint32 number = 7;</code>
     */
    int getNumber();

    /**
     * <code>uint32 activeNumber = 8;</code>
     */
    int getActiveNumber();

    /**
     * <code>int32 treasureNo = 9;</code>
     */
    int getTreasureNo();

    /**
     * <code>string winNumber = 10;</code>
     */
    java.lang.String getWinNumber();

    /**
     * <code>string winNumber = 10;</code>
     */
    com.google.protobuf.ByteString
        getWinNumberBytes();

    /**
     * <code>string winTime = 11;</code>
     */
    java.lang.String getWinTime();

    /**
     * <code>string winTime = 11;</code>
     */
    com.google.protobuf.ByteString
        getWinTimeBytes();

    /**
     * <pre>
     *开奖时间
     * </pre>
     *
     * <code>string startTime = 12;</code>
     */
    java.lang.String getStartTime();

    /**
     * <pre>
     *开奖时间
     * </pre>
     *
     * <code>string startTime = 12;</code>
     */
    com.google.protobuf.ByteString
        getStartTimeBytes();

    /**
     * <pre>
     *商品标题
     * </pre>
     *
     * <code>string name = 13;</code>
     */
    java.lang.String getName();

    /**
     * <pre>
     *商品标题
     * </pre>
     *
     * <code>string name = 13;</code>
     */
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    java.util.List<java.lang.String>
        getPicList();

    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    int getPicCount();

    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    java.lang.String getPic(int index);

    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    com.google.protobuf.ByteString
        getPicBytes(int index);

    /**
     * <pre>
     *剩余名额
     * </pre>
     *
     * <code>uint32 shengyuNumber = 15;</code>
     */
    int getShengyuNumber();

    /**
     * <pre>
     * 倒计时
     * </pre>
     *
     * <code>uint32 daoJi = 16;</code>
     */
    int getDaoJi();

    /**
     * <code>uint32 percent = 17;</code>
     */
    int getPercent();
  }
  /**
   * Protobuf type {@code HotLucky}
   */
  public  static final class HotLucky extends
      com.google.protobuf.GeneratedMessageLite<
          HotLucky, HotLucky.Builder> implements
      HotLuckyOrBuilder {
    /**
     * Sets every string field to empty and the picture list to the library's shared empty list.
     * writeTo, getSerializedSize and the VISIT branch call isEmpty and size on these without null
     * checks. Numeric fields keep Java's zero default, which is also the value treated as absent.
     */
    private HotLucky() {
      addTime_ = "";
      winNumber_ = "";
      winTime_ = "";
      startTime_ = "";
      name_ = "";
      pic_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }
    /**
     * Changed only in the VISIT branch, where the other message's bits are OR-ed in during a
     * merge.
     */
    private int bitField0_;
    /**
     * Each *_FIELD_NUMBER constant is the number written in front of its field on the wire.
     * MERGE_FROM_STREAM matches tags built from the same numbers: field 1 as a varint gives tag 1
     * << 3 | 0 = 8.
     */
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Holds a uint32 in a signed int with no range check; zero here means the field is left out of
     * the encoded form.
     */
    private int id_;
    /**
     * <pre>
     *id
     * </pre>
     *
     * <code>uint32 id = 1;</code>
     */
    public int getId() {
      return id_;
    }
    /**
     * <pre>
     *id
     * </pre>
     *
     * <code>uint32 id = 1;</code>
     */
    private void setId(int value) {
      
      // Private, so only the Builder can change a message, after its copyOnWrite call; the value
      // is stored as given.
      id_ = value;
    }
    /**
     * <pre>
     *id
     * </pre>
     *
     * <code>uint32 id = 1;</code>
     */
    private void clearId() {
      
      // Zero is the default, so after clearing, writeTo leaves field 1 out entirely.
      id_ = 0;
    }

    public static final int PRICE_FIELD_NUMBER = 2;
    /**
     * Compared with 0F before writing. Since -0.0F == 0F in Java, a negative zero is dropped on
     * write and reads back as positive 0, while NaN differs from 0F and is written.
     */
    private float price_;
    /**
     * <pre>
     *售价
     * </pre>
     *
     * <code>float price = 2;</code>
     */
    public float getPrice() {
      return price_;
    }
    /**
     * <pre>
     *售价
     * </pre>
     *
     * <code>float price = 2;</code>
     */
    private void setPrice(float value) {
      
      price_ = value;
    }
    /**
     * <pre>
     *售价
     * </pre>
     *
     * <code>float price = 2;</code>
     */
    private void clearPrice() {
      
      // Clearing to 0F has the same effect on the wire as never setting the price.
      price_ = 0F;
    }

    public static final int DISCOUNTPRICE_FIELD_NUMBER = 3;
    private float discountPrice_;
    /**
     * <code>float discountPrice = 3;</code>
     */
    public float getDiscountPrice() {
      return discountPrice_;
    }
    /**
     * <code>float discountPrice = 3;</code>
     */
    private void setDiscountPrice(float value) {
      
      discountPrice_ = value;
    }
    /**
     * <code>float discountPrice = 3;</code>
     */
    private void clearDiscountPrice() {
      
      // As with price, 0F means nothing is written for field 3.
      discountPrice_ = 0F;
    }

    public static final int GOODSID_FIELD_NUMBER = 4;
    private int goodsId_;
    /**
     * <code>uint32 goodsId = 4;</code>
     */
    public int getGoodsId() {
      return goodsId_;
    }
    /**
     * <code>uint32 goodsId = 4;</code>
     */
    private void setGoodsId(int value) {
      
      goodsId_ = value;
    }
    /**
     * <code>uint32 goodsId = 4;</code>
     */
    private void clearGoodsId() {
      
      goodsId_ = 0;
    }

    public static final int ADDTIME_FIELD_NUMBER = 5;
    /**
     * Never null: the constructor sets it to empty and both setters throw on null.
     */
    private java.lang.String addTime_;
    /**
     * <pre>
     *发布时间
     * </pre>
     *
     * <code>string addTime = 5;</code>
     */
    public java.lang.String getAddTime() {
      return addTime_;
    }
    /**
     * <pre>
     *发布时间
     * </pre>
     *
     * <code>string addTime = 5;</code>
     */
    public com.google.protobuf.ByteString
        getAddTimeBytes() {
      // Encodes the string to UTF-8 on every call and does not keep the bytes, so callers that
      // need them repeatedly should hold on to the result.
      return com.google.protobuf.ByteString.copyFromUtf8(addTime_);
    }
    /**
     * <pre>
     *发布时间
     * </pre>
     *
     * <code>string addTime = 5;</code>
     */
    private void setAddTime(
        java.lang.String value) {
      // Null is refused with NullPointerException because the empty string, not null, is how this
      // field stands for absent.
      if (value == null) { throw new NullPointerException(); }
      
      addTime_ = value;
    }
    /**
     * <pre>
     *发布时间
     * </pre>
     *
     * <code>string addTime = 5;</code>
     */
    private void clearAddTime() {
      
      // Resets to the default instance's value, which its constructor made the empty string, so
      // the field drops out of writeTo and getSerializedSize.
      addTime_ = getDefaultInstance().getAddTime();
    }
    /**
     * <pre>
     *发布时间
     * </pre>
     *
     * <code>string addTime = 5;</code>
     */
    private void setAddTimeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Bytes that are not valid UTF-8 are rejected before the field is touched, so a failed call
      // keeps the old value.
      checkByteStringIsUtf8(value);
      // Decodes once and stores a String; getAddTimeBytes re-encodes later, giving the same bytes
      // back for valid UTF-8 input.
      addTime_ = value.toStringUtf8();
    }

    public static final int STATUS_FIELD_NUMBER = 6;
    /**
     * Encoded as sint32 with zigzag, so small negatives stay short: -1 maps to 1 and takes one
     * byte after the one-byte tag 48.
     */
    private int status_;
    /**
     * <code>sint32 status = 6;</code>
     */
    public int getStatus() {
      return status_;
    }
    /**
     * <code>sint32 status = 6;</code>
     */
    private void setStatus(int value) {
      
      status_ = value;
    }
    /**
     * <code>sint32 status = 6;</code>
     */
    private void clearStatus() {
      
      status_ = 0;
    }

    public static final int NUMBER_FIELD_NUMBER = 7;
    private int number_;
    /**
     * <code>uint32 number = 7;</code>
     */
    public int getNumber() {
      return number_;
    }
    /**
     * <code>uint32 number = 7;</code>
     */
    private void setNumber(int value) {
      
      number_ = value;
    }
    /**
     * <code>uint32 number = 7;</code>
     */
    private void clearNumber() {
      
      number_ = 0;
    }

    public static final int ACTIVENUMBER_FIELD_NUMBER = 8;
    private int activeNumber_;
    /**
     * <code>uint32 activeNumber = 8;</code>
     */
    public int getActiveNumber() {
      return activeNumber_;
    }
    /**
     * <code>uint32 activeNumber = 8;</code>
     */
    private void setActiveNumber(int value) {
      
      activeNumber_ = value;
    }
    /**
     * <code>uint32 activeNumber = 8;</code>
     */
    private void clearActiveNumber() {
      
      activeNumber_ = 0;
    }

    public static final int TREASURENO_FIELD_NUMBER = 9;
    /**
     * Encoded as int32, not sint32, so any negative value is sign-extended to a ten-byte varint.
     * -1 costs 1 tag byte plus 10 value bytes, 11 in all, against 2 bytes for status at -1.
     */
    private int treasureNo_;
    /**
     * <code>int32 treasureNo = 9;</code>
     */
    public int getTreasureNo() {
      return treasureNo_;
    }
    /**
     * <code>int32 treasureNo = 9;</code>
     */
    private void setTreasureNo(int value) {
      
      treasureNo_ = value;
    }
    /**
     * <code>int32 treasureNo = 9;</code>
     */
    private void clearTreasureNo() {
      
      treasureNo_ = 0;
    }

    public static final int WINNUMBER_FIELD_NUMBER = 10;
    private java.lang.String winNumber_;
    /**
     * <code>string winNumber = 10;</code>
     */
    public java.lang.String getWinNumber() {
      return winNumber_;
    }
    /**
     * <code>string winNumber = 10;</code>
     */
    public com.google.protobuf.ByteString
        getWinNumberBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(winNumber_);
    }
    /**
     * <code>string winNumber = 10;</code>
     */
    private void setWinNumber(
        java.lang.String value) {
      // Same rule as the other string setters: null throws and the empty string means absent.
      if (value == null) { throw new NullPointerException(); }
      
      winNumber_ = value;
    }
    /**
     * <code>string winNumber = 10;</code>
     */
    private void clearWinNumber() {
      
      winNumber_ = getDefaultInstance().getWinNumber();
    }
    /**
     * <code>string winNumber = 10;</code>
     */
    private void setWinNumberBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      winNumber_ = value.toStringUtf8();
    }

    public static final int WINTIME_FIELD_NUMBER = 11;
    private java.lang.String winTime_;
    /**
     * <code>string winTime = 11;</code>
     */
    public java.lang.String getWinTime() {
      return winTime_;
    }
    /**
     * <code>string winTime = 11;</code>
     */
    public com.google.protobuf.ByteString
        getWinTimeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(winTime_);
    }
    /**
     * <code>string winTime = 11;</code>
     */
    private void setWinTime(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      
      winTime_ = value;
    }
    /**
     * <code>string winTime = 11;</code>
     */
    private void clearWinTime() {
      
      winTime_ = getDefaultInstance().getWinTime();
    }
    /**
     * <code>string winTime = 11;</code>
     */
    private void setWinTimeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      // Stores the decoded text only after the null and UTF-8 checks have passed.
      winTime_ = value.toStringUtf8();
    }

    public static final int STARTTIME_FIELD_NUMBER = 12;
    private java.lang.String startTime_;
    /**
     * <pre>
     *开奖时间
     * </pre>
     *
     * <code>string startTime = 12;</code>
     */
    public java.lang.String getStartTime() {
      return startTime_;
    }
    /**
     * <pre>
     *开奖时间
     * </pre>
     *
     * <code>string startTime = 12;</code>
     */
    public com.google.protobuf.ByteString
        getStartTimeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(startTime_);
    }
    /**
     * <pre>
     *开奖时间
     * </pre>
     *
     * <code>string startTime = 12;</code>
     */
    private void setStartTime(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      
      startTime_ = value;
    }
    /**
     * <pre>
     *开奖时间
     * </pre>
     *
     * <code>string startTime = 12;</code>
     */
    private void clearStartTime() {
      
      startTime_ = getDefaultInstance().getStartTime();
    }
    /**
     * <pre>
     *开奖时间
     * </pre>
     *
     * <code>string startTime = 12;</code>
     */
    private void setStartTimeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      // Stores the decoded text only after both checks have passed, as in the other byte setters.
      startTime_ = value.toStringUtf8();
    }

    public static final int NAME_FIELD_NUMBER = 13;
    private java.lang.String name_;
    /**
     * <pre>
     *商品标题
     * </pre>
     *
     * <code>string name = 13;</code>
     */
    public java.lang.String getName() {
      return name_;
    }
    /**
     * <pre>
     *商品标题
     * </pre>
     *
     * <code>string name = 13;</code>
     */
    public com.google.protobuf.ByteString
        getNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    /**
     * <pre>
     *商品标题
     * </pre>
     *
     * <code>string name = 13;</code>
     */
    private void setName(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      
      name_ = value;
    }
    /**
     * <pre>
     *商品标题
     * </pre>
     *
     * <code>string name = 13;</code>
     */
    private void clearName() {
      
      name_ = getDefaultInstance().getName();
    }
    /**
     * <pre>
     *商品标题
     * </pre>
     *
     * <code>string name = 13;</code>
     */
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      name_ = value.toStringUtf8();
    }

    public static final int PIC_FIELD_NUMBER = 14;
    /**
     * Starts as the shared empty list and is frozen by MAKE_IMMUTABLE. Every write must first go
     * through ensurePicIsMutable, or the same check in MERGE_FROM_STREAM.
     */
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> pic_;
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    public java.util.List<java.lang.String>
        getPicList() {
      // Returns the field itself, not a copy. Once the message is made immutable the list refuses
      // changes, and the Builder wraps it again in an unmodifiable view.
      return pic_;
    }
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    public int getPicCount() {
      return pic_.size();
    }
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    public java.lang.String getPic(int index) {
      // An index below 0, or at or past getPicCount, makes the list throw
      // IndexOutOfBoundsException.
      return pic_.get(index);
    }
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    public com.google.protobuf.ByteString
        getPicBytes(int index) {
      // Re-encodes the chosen entry to UTF-8 on each call, with the same index rules as getPic.
      return com.google.protobuf.ByteString.copyFromUtf8(
          pic_.get(index));
    }
    private void ensurePicIsMutable() {
      // Copies the list only when it cannot be modified, that is the shared empty list or a frozen
      // one, so the default instance and built messages keep their contents. A list that is
      // already modifiable is written in place.
      if (!pic_.isModifiable()) {
        pic_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(pic_);
       }
    }
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    private void setPic(
        int index, java.lang.String value) {
      // The null check comes before ensurePicIsMutable, so a rejected value causes no copy.
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePicIsMutable();
      // Replaces an existing entry only and never grows the list; index must be in 0 to
      // getPicCount()-1.
      pic_.set(index, value);
    }
    /**
     * <pre>
     *商品图片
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
      // Appends at the end; duplicates are kept, so adding "a" twice gives two entries.
      pic_.add(value);
    }
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    private void addAllPic(
        java.lang.Iterable<java.lang.String> values) {
      // Makes the list writable first; the library's addAll then appends each value in iteration
      // order after the existing entries.
      ensurePicIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, pic_);
    }
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    private void clearPic() {
      // Swaps in the shared empty list instead of clearing in place, so a list shared with another
      // message is left alone.
      pic_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 14;</code>
     */
    private void addPicBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // UTF-8 is checked before the list is made mutable, so bad bytes neither copy nor change the
      // list.
      checkByteStringIsUtf8(value);
      ensurePicIsMutable();
      pic_.add(value.toStringUtf8());
    }

    public static final int SHENGYUNUMBER_FIELD_NUMBER = 15;
    private int shengyuNumber_;
    /**
     * <pre>
     *剩余名额
     * </pre>
     *
     * <code>uint32 shengyuNumber = 15;</code>
     */
    public int getShengyuNumber() {
      return shengyuNumber_;
    }
    /**
     * <pre>
     *剩余名额
     * </pre>
     *
     * <code>uint32 shengyuNumber = 15;</code>
     */
    private void setShengyuNumber(int value) {
      
      shengyuNumber_ = value;
    }
    /**
     * <pre>
     *剩余名额
     * </pre>
     *
     * <code>uint32 shengyuNumber = 15;</code>
     */
    private void clearShengyuNumber() {
      
      shengyuNumber_ = 0;
    }

    public static final int DAOJI_FIELD_NUMBER = 16;
    private int daoJi_;
    /**
     * <pre>
     * 倒计时
     * </pre>
     *
     * <code>uint32 daoJi = 16;</code>
     */
    public int getDaoJi() {
      return daoJi_;
    }
    /**
     * <pre>
     * 倒计时
     * </pre>
     *
     * <code>uint32 daoJi = 16;</code>
     */
    private void setDaoJi(int value) {
      
      daoJi_ = value;
    }
    /**
     * <pre>
     * 倒计时
     * </pre>
     *
     * <code>uint32 daoJi = 16;</code>
     */
    private void clearDaoJi() {
      
      daoJi_ = 0;
    }

    public static final int PERCENT_FIELD_NUMBER = 17;
    private int percent_;
    /**
     * <code>uint32 percent = 17;</code>
     */
    public int getPercent() {
      return percent_;
    }
    /**
     * <code>uint32 percent = 17;</code>
     */
    private void setPercent(int value) {
      
      percent_ = value;
    }
    /**
     * <code>uint32 percent = 17;</code>
     */
    private void clearPercent() {
      
      percent_ = 0;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Writes fields in ascending field number and skips each one at its default, so a message
      // with every field at zero or empty writes no bytes.
      if (id_ != 0) {
        output.writeUInt32(1, id_);
      }
      if (price_ != 0F) {
        output.writeFloat(2, price_);
      }
      if (discountPrice_ != 0F) {
        output.writeFloat(3, discountPrice_);
      }
      if (goodsId_ != 0) {
        output.writeUInt32(4, goodsId_);
      }
      if (!addTime_.isEmpty()) {
        // The emptiness test reads the field directly, while the write goes through the getter,
        // which returns the same field.
        output.writeString(5, getAddTime());
      }
      if (status_ != 0) {
        output.writeSInt32(6, status_);
      }
      if (number_ != 0) {
        output.writeUInt32(7, number_);
      }
      if (activeNumber_ != 0) {
        output.writeUInt32(8, activeNumber_);
      }
      if (treasureNo_ != 0) {
        // Writes a negative treasureNo as ten varint bytes; getSerializedSize must count the same
        // way, and does through computeInt32Size.
        output.writeInt32(9, treasureNo_);
      }
      if (!winNumber_.isEmpty()) {
        output.writeString(10, getWinNumber());
      }
      if (!winTime_.isEmpty()) {
        output.writeString(11, getWinTime());
      }
      if (!startTime_.isEmpty()) {
        output.writeString(12, getStartTime());
      }
      if (!name_.isEmpty()) {
        output.writeString(13, getName());
      }
      // Writes one tag-14 entry per element, empty strings included. Repeated strings are never
      // packed, so the order on the wire is list order.
      for (int i = 0; i < pic_.size(); i++) {
        output.writeString(14, pic_.get(i));
      }
      if (shengyuNumber_ != 0) {
        output.writeUInt32(15, shengyuNumber_);
      }
      if (daoJi_ != 0) {
        output.writeUInt32(16, daoJi_);
      }
      if (percent_ != 0) {
        output.writeUInt32(17, percent_);
      }
    }

    public int getSerializedSize() {
      // The base class starts memoizedSerializedSize at -1; any other value is a size already
      // computed for this instance and is returned as is.
      int size = memoizedSerializedSize;
      // The private setters never reset this value, so it holds only while a message does not
      // change after its size is asked for. The Builder's copy-before-change order is what keeps
      // built messages unchanged.
      if (size != -1) return size;

      size = 0;
      if (id_ != 0) {
        // computeUInt32Size counts the tag plus the value's varint: id 300 needs 1 tag byte and 2
        // value bytes, 3 in all.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, id_);
      }
      if (price_ != 0F) {
        // A float is always 4 value bytes plus the one-byte tag 21, so 5 bytes whenever it is
        // written.
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(2, price_);
      }
      if (discountPrice_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(3, discountPrice_);
      }
      if (goodsId_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(4, goodsId_);
      }
      if (!addTime_.isEmpty()) {
        // computeStringSize counts the tag, the length varint and the UTF-8 bytes. An ASCII value
        // of 10 characters costs 1 + 1 + 10 = 12 bytes; non-ASCII characters take more than one
        // byte each.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getAddTime());
      }
      if (status_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt32Size(6, status_);
      }
      if (number_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(7, number_);
      }
      if (activeNumber_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(8, activeNumber_);
      }
      if (treasureNo_ != 0) {
        // A negative treasureNo adds 11 bytes here, matching what writeTo emits for it.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, treasureNo_);
      }
      if (!winNumber_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getWinNumber());
      }
      if (!winTime_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, getWinTime());
      }
      if (!startTime_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(12, getStartTime());
      }
      if (!name_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(13, getName());
      }
      {
        // Sums each entry's length prefix and UTF-8 bytes without tags; the tags are added
        // separately below.
        int dataSize = 0;
        for (int i = 0; i < pic_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeStringSizeNoTag(pic_.get(i));
        }
        size += dataSize;
        // Tag 114 (14 << 3 | 2) fits in one varint byte, so each entry adds exactly 1. With
        // entries "a" and "bc", dataSize is 2 + 3 = 5 and the field costs 5 + 2 = 7 bytes.
        size += 1 * getPicList().size();
      }
      if (shengyuNumber_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(15, shengyuNumber_);
      }
      if (daoJi_ != 0) {
        // From field 16 on, tags reach 128 and need two bytes. computeUInt32Size accounts for
        // that, so daoJi at 1 costs 3 bytes, not 2.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(16, daoJi_);
      }
      if (percent_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(17, percent_);
      }
      // Stored only after the full sum, so the next call returns this total without walking the
      // fields again.
      memoizedSerializedSize = size;
      return size;
    }

    public static HotLucky parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Each parseFrom overload hands DEFAULT_INSTANCE to the library. The library makes a new
      // mutable instance, fills it through the MERGE_FROM_STREAM branch and freezes it. Malformed
      // input ends in InvalidProtocolBufferException.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HotLucky parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // The registry is passed on, but with no extensions declared it has no fields to add.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HotLucky parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HotLucky parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HotLucky parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads until the stream ends, so the stream must hold this one message only;
      // parseDelimitedFrom is for streams that carry several.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HotLucky parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HotLucky parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length first and then that many bytes, matching messages written with a
      // length prefix. At a clean end of stream the library returns null instead of throwing.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static HotLucky parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HotLucky parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HotLucky parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts a Builder whose working instance has every field at its default.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(HotLucky prototype) {
      // Merges the prototype through the VISIT branch. Only prototype fields that are non-zero or
      // non-empty are copied, and its picture entries are appended to the empty list.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code HotLucky}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          HotLucky, Builder> implements
        HotLuckyOrBuilder {
      // Construct using HotLuckyOuterClass.HotLucky.newBuilder()
      private Builder() {
        // Passes the default instance as the template; the Builder works on its own instance, so
        // changes never reach DEFAULT_INSTANCE.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *id
       * </pre>
       *
       * <code>uint32 id = 1;</code>
       */
      public int getId() {
        // Reads go straight to the held instance with no copy, since reading never changes it.
        return instance.getId();
      }
      /**
       * <pre>
       *id
       * </pre>
       *
       * <code>uint32 id = 1;</code>
       */
      public Builder setId(int value) {
        // copyOnWrite must run before the private setter. If this Builder's instance was already
        // returned by build, it is copied first, so the returned message keeps its old value.
        copyOnWrite();
        instance.setId(value);
        // Returns this so calls can be chained, for example newBuilder().setId(5).setPrice(9.9F).
        return this;
      }
      /**
       * <pre>
       *id
       * </pre>
       *
       * <code>uint32 id = 1;</code>
       */
      public Builder clearId() {
        // Same copy-first order as setId; clearing a shared instance without it would also change
        // a message already built.
        copyOnWrite();
        instance.clearId();
        return this;
      }

      /**
       * <pre>
       *售价
       * </pre>
       *
       * <code>float price = 2;</code>
       */
      public float getPrice() {
        return instance.getPrice();
      }
      /**
       * <pre>
       *售价
       * </pre>
       *
       * <code>float price = 2;</code>
       */
      public Builder setPrice(float value) {
        copyOnWrite();
        instance.setPrice(value);
        return this;
      }
      /**
       * <pre>
       *售价
       * </pre>
       *
       * <code>float price = 2;</code>
       */
      public Builder clearPrice() {
        copyOnWrite();
        instance.clearPrice();
        return this;
      }

      /**
       * <code>float discountPrice = 3;</code>
       */
      public float getDiscountPrice() {
        return instance.getDiscountPrice();
      }
      /**
       * <code>float discountPrice = 3;</code>
       */
      public Builder setDiscountPrice(float value) {
        copyOnWrite();
        instance.setDiscountPrice(value);
        return this;
      }
      /**
       * <code>float discountPrice = 3;</code>
       */
      public Builder clearDiscountPrice() {
        copyOnWrite();
        instance.clearDiscountPrice();
        return this;
      }

      /**
       * <code>uint32 goodsId = 4;</code>
       */
      public int getGoodsId() {
        return instance.getGoodsId();
      }
      /**
       * <code>uint32 goodsId = 4;</code>
       */
      public Builder setGoodsId(int value) {
        copyOnWrite();
        instance.setGoodsId(value);
        return this;
      }
      /**
       * <code>uint32 goodsId = 4;</code>
       */
      public Builder clearGoodsId() {
        copyOnWrite();
        instance.clearGoodsId();
        return this;
      }

      /**
       * <pre>
       *发布时间
       * </pre>
       *
       * <code>string addTime = 5;</code>
       */
      public java.lang.String getAddTime() {
        return instance.getAddTime();
      }
      /**
       * <pre>
       *发布时间
       * </pre>
       *
       * <code>string addTime = 5;</code>
       */
      public com.google.protobuf.ByteString
          getAddTimeBytes() {
        return instance.getAddTimeBytes();
      }
      /**
       * <pre>
       *发布时间
       * </pre>
       *
       * <code>string addTime = 5;</code>
       */
      public Builder setAddTime(
          java.lang.String value) {
        copyOnWrite();
        // A null value gets past copyOnWrite and then throws NullPointerException in the message
        // setter, so the copy is made but the field keeps its value.
        instance.setAddTime(value);
        return this;
      }
      /**
       * <pre>
       *发布时间
       * </pre>
       *
       * <code>string addTime = 5;</code>
       */
      public Builder clearAddTime() {
        copyOnWrite();
        instance.clearAddTime();
        return this;
      }
      /**
       * <pre>
       *发布时间
       * </pre>
       *
       * <code>string addTime = 5;</code>
       */
      public Builder setAddTimeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Invalid UTF-8 throws from the message setter after copyOnWrite, leaving the copied field
        // unchanged.
        instance.setAddTimeBytes(value);
        return this;
      }

      /**
       * <code>sint32 status = 6;</code>
       */
      public int getStatus() {
        return instance.getStatus();
      }
      /**
       * <code>sint32 status = 6;</code>
       */
      public Builder setStatus(int value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <code>sint32 status = 6;</code>
       */
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      /**
       * <code>uint32 number = 7;</code>
       */
      public int getNumber() {
        return instance.getNumber();
      }
      /**
       * <code>uint32 number = 7;</code>
       */
      public Builder setNumber(int value) {
        copyOnWrite();
        instance.setNumber(value);
        return this;
      }
      /**
       * <code>uint32 number = 7;</code>
       */
      public Builder clearNumber() {
        copyOnWrite();
        instance.clearNumber();
        return this;
      }

      /**
       * <code>uint32 activeNumber = 8;</code>
       */
      public int getActiveNumber() {
        return instance.getActiveNumber();
      }
      /**
       * <code>uint32 activeNumber = 8;</code>
       */
      public Builder setActiveNumber(int value) {
        copyOnWrite();
        instance.setActiveNumber(value);
        return this;
      }
      /**
       * <code>uint32 activeNumber = 8;</code>
       */
      public Builder clearActiveNumber() {
        copyOnWrite();
        instance.clearActiveNumber();
        return this;
      }

      /**
       * <code>int32 treasureNo = 9;</code>
       */
      public int getTreasureNo() {
        return instance.getTreasureNo();
      }
      /**
       * <code>int32 treasureNo = 9;</code>
       */
      public Builder setTreasureNo(int value) {
        copyOnWrite();
        instance.setTreasureNo(value);
        return this;
      }
      /**
       * <code>int32 treasureNo = 9;</code>
       */
      public Builder clearTreasureNo() {
        copyOnWrite();
        instance.clearTreasureNo();
        return this;
      }

      /**
       * <code>string winNumber = 10;</code>
       */
      public java.lang.String getWinNumber() {
        return instance.getWinNumber();
      }
      /**
       * <code>string winNumber = 10;</code>
       */
      public com.google.protobuf.ByteString
          getWinNumberBytes() {
        return instance.getWinNumberBytes();
      }
      /**
       * <code>string winNumber = 10;</code>
       */
      public Builder setWinNumber(
          java.lang.String value) {
        copyOnWrite();
        instance.setWinNumber(value);
        return this;
      }
      /**
       * <code>string winNumber = 10;</code>
       */
      public Builder clearWinNumber() {
        copyOnWrite();
        instance.clearWinNumber();
        return this;
      }
      /**
       * <code>string winNumber = 10;</code>
       */
      public Builder setWinNumberBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setWinNumberBytes(value);
        return this;
      }

      /**
       * <code>string winTime = 11;</code>
       */
      public java.lang.String getWinTime() {
        return instance.getWinTime();
      }
      /**
       * <code>string winTime = 11;</code>
       */
      public com.google.protobuf.ByteString
          getWinTimeBytes() {
        return instance.getWinTimeBytes();
      }
      /**
       * <code>string winTime = 11;</code>
       */
      public Builder setWinTime(
          java.lang.String value) {
        copyOnWrite();
        instance.setWinTime(value);
        return this;
      }
      /**
       * <code>string winTime = 11;</code>
       */
      public Builder clearWinTime() {
        copyOnWrite();
        instance.clearWinTime();
        return this;
      }
      /**
       * <code>string winTime = 11;</code>
       */
      public Builder setWinTimeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setWinTimeBytes(value);
        return this;
      }

      /**
       * <pre>
       *开奖时间
       * </pre>
       *
       * <code>string startTime = 12;</code>
       */
      public java.lang.String getStartTime() {
        return instance.getStartTime();
      }
      /**
       * <pre>
       *开奖时间
       * </pre>
       *
       * <code>string startTime = 12;</code>
       */
      public com.google.protobuf.ByteString
          getStartTimeBytes() {
        return instance.getStartTimeBytes();
      }
      /**
       * <pre>
       *开奖时间
       * </pre>
       *
       * <code>string startTime = 12;</code>
       */
      public Builder setStartTime(
          java.lang.String value) {
        copyOnWrite();
        instance.setStartTime(value);
        return this;
      }
      /**
       * <pre>
       *开奖时间
       * </pre>
       *
       * <code>string startTime = 12;</code>
       */
      public Builder clearStartTime() {
        copyOnWrite();
        instance.clearStartTime();
        return this;
      }
      /**
       * <pre>
       *开奖时间
       * </pre>
       *
       * <code>string startTime = 12;</code>
       */
      public Builder setStartTimeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setStartTimeBytes(value);
        return this;
      }

      /**
       * <pre>
       *商品标题
       * </pre>
       *
       * <code>string name = 13;</code>
       */
      public java.lang.String getName() {
        return instance.getName();
      }
      /**
       * <pre>
       *商品标题
       * </pre>
       *
       * <code>string name = 13;</code>
       */
      public com.google.protobuf.ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <pre>
       *商品标题
       * </pre>
       *
       * <code>string name = 13;</code>
       */
      public Builder setName(
          java.lang.String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <pre>
       *商品标题
       * </pre>
       *
       * <code>string name = 13;</code>
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * <pre>
       *商品标题
       * </pre>
       *
       * <code>string name = 13;</code>
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <pre>
       *商品图片
       * </pre>
       *
       * <code>repeated string pic = 14;</code>
       */
      public java.util.List<java.lang.String>
          getPicList() {
        // Wraps the instance's list so callers cannot add to it directly and bypass copyOnWrite.
        return java.util.Collections.unmodifiableList(
            instance.getPicList());
      }
      /**
       * <pre>
       *商品图片
       * </pre>
       *
       * <code>repeated string pic = 14;</code>
       */
      public int getPicCount() {
        return instance.getPicCount();
      }
      /**
       * <pre>
       *商品图片
       * </pre>
       *
       * <code>repeated string pic = 14;</code>
       */
      public java.lang.String getPic(int index) {
        return instance.getPic(index);
      }
      /**
       * <pre>
       *商品图片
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
       *商品图片
       * </pre>
       *
       * <code>repeated string pic = 14;</code>
       */
      public Builder setPic(
          int index, java.lang.String value) {
        copyOnWrite();
        // Uses the message setPic's index and null rules; a bad index throws
        // IndexOutOfBoundsException after the copy.
        instance.setPic(index, value);
        return this;
      }
      /**
       * <pre>
       *商品图片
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
       *商品图片
       * </pre>
       *
       * <code>repeated string pic = 14;</code>
       */
      public Builder addAllPic(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        // Copies first, then appends every value after the current entries.
        instance.addAllPic(values);
        return this;
      }
      /**
       * <pre>
       *商品图片
       * </pre>
       *
       * <code>repeated string pic = 14;</code>
       */
      public Builder clearPic() {
        copyOnWrite();
        // Replaces the list on the copied instance, so a built message's list is untouched.
        instance.clearPic();
        return this;
      }
      /**
       * <pre>
       *商品图片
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
       *剩余名额
       * </pre>
       *
       * <code>uint32 shengyuNumber = 15;</code>
       */
      public int getShengyuNumber() {
        return instance.getShengyuNumber();
      }
      /**
       * <pre>
       *剩余名额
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
       *剩余名额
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
       * 倒计时
       * </pre>
       *
       * <code>uint32 daoJi = 16;</code>
       */
      public int getDaoJi() {
        return instance.getDaoJi();
      }
      /**
       * <pre>
       * 倒计时
       * </pre>
       *
       * <code>uint32 daoJi = 16;</code>
       */
      public Builder setDaoJi(int value) {
        copyOnWrite();
        instance.setDaoJi(value);
        return this;
      }
      /**
       * <pre>
       * 倒计时
       * </pre>
       *
       * <code>uint32 daoJi = 16;</code>
       */
      public Builder clearDaoJi() {
        copyOnWrite();
        instance.clearDaoJi();
        return this;
      }

      /**
       * <code>uint32 percent = 17;</code>
       */
      public int getPercent() {
        return instance.getPercent();
      }
      /**
       * <code>uint32 percent = 17;</code>
       */
      public Builder setPercent(int value) {
        copyOnWrite();
        // Stored as given with no range check, like every numeric setter here.
        instance.setPercent(value);
        return this;
      }
      /**
       * <code>uint32 percent = 17;</code>
       */
      public Builder clearPercent() {
        copyOnWrite();
        instance.clearPercent();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      // Single entry point the lite runtime calls for each per-type operation; the MethodToInvoke
      // value picks the branch.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Used when parsing and when copyOnWrite needs a fresh instance; the private constructor
          // supplies empty strings and the shared empty list.
          return new HotLucky();
        }
        case IS_INITIALIZED: {
          // A non-null answer marks the message as initialized; with no required fields there is
          // nothing to check, so every instance passes.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the only mutable container; later writes to pic_ must first replace it through
          // mutableCopy. Strings and numbers need no freezing, since nothing outside this class
          // can set them.
          pic_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // arg0 is the visitor and arg1 the message visited against. Each field passes presence
          // flags computed from non-zero or non-empty values, since these fields have no separate
          // presence bits.
          Visitor visitor = (Visitor) arg0;
          HotLucky other = (HotLucky) arg1;
          id_ = visitor.visitInt(id_ != 0, id_,
              other.id_ != 0, other.id_);
          // With the merge visitor, a present field in other replaces this one and an absent one
          // leaves it. this.price 5 merged with other.price 0 keeps 5, while other.price 7 gives
          // 7.
          price_ = visitor.visitFloat(price_ != 0F, price_,
              other.price_ != 0F, other.price_);
          discountPrice_ = visitor.visitFloat(discountPrice_ != 0F, discountPrice_,
              other.discountPrice_ != 0F, other.discountPrice_);
          goodsId_ = visitor.visitInt(goodsId_ != 0, goodsId_,
              other.goodsId_ != 0, other.goodsId_);
          addTime_ = visitor.visitString(!addTime_.isEmpty(), addTime_,
              !other.addTime_.isEmpty(), other.addTime_);
          status_ = visitor.visitInt(status_ != 0, status_,
              other.status_ != 0, other.status_);
          number_ = visitor.visitInt(number_ != 0, number_,
              other.number_ != 0, other.number_);
          activeNumber_ = visitor.visitInt(activeNumber_ != 0, activeNumber_,
              other.activeNumber_ != 0, other.activeNumber_);
          treasureNo_ = visitor.visitInt(treasureNo_ != 0, treasureNo_,
              other.treasureNo_ != 0, other.treasureNo_);
          winNumber_ = visitor.visitString(!winNumber_.isEmpty(), winNumber_,
              !other.winNumber_.isEmpty(), other.winNumber_);
          winTime_ = visitor.visitString(!winTime_.isEmpty(), winTime_,
              !other.winTime_.isEmpty(), other.winTime_);
          startTime_ = visitor.visitString(!startTime_.isEmpty(), startTime_,
              !other.startTime_.isEmpty(), other.startTime_);
          name_ = visitor.visitString(!name_.isEmpty(), name_,
              !other.name_.isEmpty(), other.name_);
          // Lists have no presence flag. On a merge, other's entries are appended after this
          // one's, so [a] merged with [b] gives [a, b], and an empty other list changes nothing.
          pic_= visitor.visitList(pic_, other.pic_);
          shengyuNumber_ = visitor.visitInt(shengyuNumber_ != 0, shengyuNumber_,
              other.shengyuNumber_ != 0, other.shengyuNumber_);
          daoJi_ = visitor.visitInt(daoJi_ != 0, daoJi_,
              other.daoJi_ != 0, other.daoJi_);
          percent_ = visitor.visitInt(percent_ != 0, percent_,
              other.percent_ != 0, other.percent_);
          // Only a merge combines the bit fields; any other visitor leaves them as they are.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          // Parses into this instance in place, so fields already set stay unless the stream
          // carries a new value for them.
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Each tag is field number << 3 | wire type. The loop stops on tag 0, which readTag
            // returns at the end of input, or when skipField reports an end-group tag.
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Any tag not listed is skipped and its data dropped, so unknown fields are not
                  // kept for writing back. This includes a known field sent with another wire
                  // type, such as field 1 as tag 13.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // A field seen twice keeps the last value read.
                  id_ = input.readUInt32();
                  break;
                }
                case 21: {

                  // Tag 21 is field 2 with wire type 5, a fixed 4-byte value, which readFloat
                  // reads.
                  price_ = input.readFloat();
                  break;
                }
                case 29: {

                  discountPrice_ = input.readFloat();
                  break;
                }
                case 32: {

                  goodsId_ = input.readUInt32();
                  break;
                }
                case 42: {
                  // Tag 42 is field 5 with wire type 2, a length-prefixed value;
                  // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are
                  // not valid UTF-8.
                  java.lang.String s = input.readStringRequireUtf8();

                  addTime_ = s;
                  break;
                }
                case 48: {

                  // Tag 48 is field 6 as a varint; readSInt32 undoes the zigzag mapping applied by
                  // writeTo, so an encoded 1 becomes -1.
                  status_ = input.readSInt32();
                  break;
                }
                case 56: {

                  number_ = input.readUInt32();
                  break;
                }
                case 64: {

                  activeNumber_ = input.readUInt32();
                  break;
                }
                case 72: {

                  // readInt32 keeps the low 32 bits of a possibly ten-byte negative varint, giving
                  // back the int that writeTo wrote.
                  treasureNo_ = input.readInt32();
                  break;
                }
                case 82: {
                  java.lang.String s = input.readStringRequireUtf8();

                  winNumber_ = s;
                  break;
                }
                case 90: {
                  java.lang.String s = input.readStringRequireUtf8();

                  winTime_ = s;
                  break;
                }
                case 98: {
                  java.lang.String s = input.readStringRequireUtf8();

                  startTime_ = s;
                  break;
                }
                case 106: {
                  java.lang.String s = input.readStringRequireUtf8();

                  name_ = s;
                  break;
                }
                case 114: {
                  java.lang.String s = input.readStringRequireUtf8();
                  // Each tag-114 entry appends one string, so a list arrives as separate entries.
                  // The list is copied first if it is the shared empty list or a frozen one.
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
                case 128: {

                  // Field 16 is the first whose tag, 128, needs two varint bytes; readTag returns
                  // the whole value, so the case matches 128 directly.
                  daoJi_ = input.readUInt32();
                  break;
                }
                case 136: {

                  percent_ = input.readUInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so the parse error is wrapped in a
            // RuntimeException; setUnfinishedMessage attaches this partly filled instance.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O failures become an InvalidProtocolBufferException with the same message
            // before being wrapped the same way.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // Falls through to return the default instance.
        }
        case GET_DEFAULT_INSTANCE: {
          // Reached directly, and by fall-through after a stream merge that has already filled
          // this instance, so the value returned then carries nothing about the parse.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the unsynchronized check keeps later calls lock-free, and the
          // second check inside the lock stops two threads that both saw null from each creating a
          // parser.
          if (PARSER == null) {    synchronized (HotLucky.class) {
              if (PARSER == null) {
                // The parser creates its instances from DEFAULT_INSTANCE, which the static block
                // has already set up, so it can be built on first request.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
    // Reached for any MethodToInvoke value that has no case in the switch.
    throw new UnsupportedOperationException();
  }


    private static final HotLucky DEFAULT_INSTANCE;
    static {
      // Built once when the class loads; clear methods, newBuilder, every parseFrom overload and
      // the parser all read this field.
      DEFAULT_INSTANCE = new HotLucky();
      // Freezes the shared instance's picture list so no Builder or parser can change the defaults
      // through it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static HotLucky getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile, so a thread that sees a non-null parser also sees it fully constructed.
     */
    private static volatile com.google.protobuf.Parser<HotLucky> PARSER;

    public static com.google.protobuf.Parser<HotLucky> parser() {
      // Goes through the GET_PARSER branch, so the first call creates the shared parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}

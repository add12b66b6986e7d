package com.example.asus.gbzhitong;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class HistoryLuckyOuterClass {



  private HistoryLuckyOuterClass() {}
  /**
   * Does nothing, because this file declares no extensions.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Read view shared by the message and its Builder, so code can accept either one. uint32 fields
   * come back as Java int: a wire value of 4294967295 reads as -1.
   */
  public interface HistoryLuckyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:HistoryLucky)
      MessageLiteOrBuilder {

    /**
     * <pre>
     *夺宝id
     * </pre>
     *
     * <code>uint32 id = 1;</code>
     */
    int getId();

    /**
     * <pre>
     *商品价格
     * </pre>
     *
     * <code>float price = 2;</code>
     */
    float getPrice();

    /**
     * <pre>
     *商品优惠价
     * </pre>
     *
     * <code>float discountPrice = 3;</code>
     */
    float getDiscountPrice();

    /**
     * <pre>
     *商品Id
     * </pre>
     *
     * <code>uint32 goodsId = 4;</code>
     */
    int getGoodsId();

    /**
     * <pre>
     *添加时间
     * </pre>
     *
     * <code>string addTime = 5;</code>
     */
    String getAddTime();
    /**
     * <pre>
     *添加时间
     * </pre>
     *
     * <code>string addTime = 5;</code>
     */
    ByteString
        getAddTimeBytes();

    /**
     * <pre>
     *状态
     * </pre>
     *
     * <code>sint32 status = 6;</code>
     */
    int getStatus();

    /**
     * <pre>
     *每次消耗人次
     * </pre>
     *
     * <code>uint32 number = 7;</code>
     */
    int getNumber();

    /**
     * <pre>
     *总共多少人次
     * </pre>
     *
     * <code>uint32 activeNumber = 8;</code>
     */
    int getActiveNumber();

    /**
     * <pre>
     *多少份
     * </pre>
     *
     * <code>int32 treasureNo = 9;</code>
     */
    int getTreasureNo();

    /**
     * <pre>
     *开奖号码
     * </pre>
     *
     * <code>string winNumber = 10;</code>
     */
    String getWinNumber();
    /**
     * <pre>
     *开奖号码
     * </pre>
     *
     * <code>string winNumber = 10;</code>
     */
    ByteString
        getWinNumberBytes();

    /**
     * <pre>
     *开奖时间
     * </pre>
     *
     * <code>string winTime = 11;</code>
     */
    String getWinTime();
    /**
     * <pre>
     *开奖时间
     * </pre>
     *
     * <code>string winTime = 11;</code>
     */
    ByteString
        getWinTimeBytes();

    /**
     * <pre>
     *开始时间
     * </pre>
     *
     * <code>string startTime = 12;</code>
     */
    String getStartTime();
    /**
     * <pre>
     *开始时间
     * </pre>
     *
     * <code>string startTime = 12;</code>
     */
    ByteString
        getStartTimeBytes();

    /**
     * <pre>
     *中奖人昵称
     * </pre>
     *
     * <code>string nickName = 13;</code>
     */
    String getNickName();
    /**
     * <pre>
     *中奖人昵称
     * </pre>
     *
     * <code>string nickName = 13;</code>
     */
    ByteString
        getNickNameBytes();

    /**
     * <pre>
     *中奖人头像
     * </pre>
     *
     * <code>string headImgUrl = 14;</code>
     */
    String getHeadImgUrl();
    /**
     * <pre>
     *中奖人头像
     * </pre>
     *
     * <code>string headImgUrl = 14;</code>
     */
    ByteString
        getHeadImgUrlBytes();

    /**
     * <pre>
     *商品名称
     * </pre>
     *
     * <code>string name = 15;</code>
     */
    String getName();
    /**
     * <pre>
     *商品名称
     * </pre>
     *
     * <code>string name = 15;</code>
     */
    ByteString
        getNameBytes();

    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 16;</code>
     */
    java.util.List<String>
        getPicList();
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 16;</code>
     */
    int getPicCount();
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 16;</code>
     */
    String getPic(int index);
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 16;</code>
     */
    ByteString
        getPicBytes(int index);
  }
  /**
   * Protobuf type {@code HistoryLucky}
   */
  public  static final class HistoryLucky extends
      GeneratedMessageLite<
          HistoryLucky, HistoryLucky.Builder> implements
      // @@protoc_insertion_point(message_implements:HistoryLucky)
      HistoryLuckyOrBuilder {
    /**
     * String fields start as "" and pic starts as an empty list, never null. writeTo,
     * getSerializedSize and VISIT call isEmpty() and size() without null checks, and the setters
     * reject null to keep this true.
     */
    private HistoryLucky() {
      addTime_ = "";
      winNumber_ = "";
      winTime_ = "";
      startTime_ = "";
      nickName_ = "";
      headImgUrl_ = "";
      name_ = "";
      pic_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    /**
     * <pre>
     *夺宝id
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
     *夺宝id
     * </pre>
     *
     * <code>uint32 id = 1;</code>
     */
    private void setId(int value) {

      // The setters are private: outside code changes fields only through Builder, which copies
      // the instance before calling them.
      id_ = value;
    }
    /**
     * <pre>
     *夺宝id
     * </pre>
     *
     * <code>uint32 id = 1;</code>
     */
    private void clearId() {

      // After clearing, id equals the default and is left off the wire.
      id_ = 0;
    }

    public static final int PRICE_FIELD_NUMBER = 2;
    private float price_;
    /**
     * <pre>
     *商品价格
     * </pre>
     *
     * <code>float price = 2;</code>
     */
    @Override
    public float getPrice() {
      return price_;
    }
    /**
     * <pre>
     *商品价格
     * </pre>
     *
     * <code>float price = 2;</code>
     */
    private void setPrice(float value) {

      price_ = value;
    }
    /**
     * <pre>
     *商品价格
     * </pre>
     *
     * <code>float price = 2;</code>
     */
    private void clearPrice() {

      // -0.0F compares equal to 0F, so a negative-zero price is not written and parses back as
      // +0.0.
      price_ = 0F;
    }

    public static final int DISCOUNTPRICE_FIELD_NUMBER = 3;
    private float discountPrice_;
    /**
     * <pre>
     *商品优惠价
     * </pre>
     *
     * <code>float discountPrice = 3;</code>
     */
    @Override
    public float getDiscountPrice() {
      return discountPrice_;
    }
    /**
     * <pre>
     *商品优惠价
     * </pre>
     *
     * <code>float discountPrice = 3;</code>
     */
    private void setDiscountPrice(float value) {

      discountPrice_ = value;
    }
    /**
     * <pre>
     *商品优惠价
     * </pre>
     *
     * <code>float discountPrice = 3;</code>
     */
    private void clearDiscountPrice() {

      discountPrice_ = 0F;
    }

    public static final int GOODSID_FIELD_NUMBER = 4;
    private int goodsId_;
    /**
     * <pre>
     *商品Id
     * </pre>
     *
     * <code>uint32 goodsId = 4;</code>
     */
    @Override
    public int getGoodsId() {
      return goodsId_;
    }
    /**
     * <pre>
     *商品Id
     * </pre>
     *
     * <code>uint32 goodsId = 4;</code>
     */
    private void setGoodsId(int value) {

      goodsId_ = value;
    }
    /**
     * <pre>
     *商品Id
     * </pre>
     *
     * <code>uint32 goodsId = 4;</code>
     */
    private void clearGoodsId() {

      goodsId_ = 0;
    }

    public static final int ADDTIME_FIELD_NUMBER = 5;
    private String addTime_;
    /**
     * <pre>
     *添加时间
     * </pre>
     *
     * <code>string addTime = 5;</code>
     */
    @Override
    public String getAddTime() {
      return addTime_;
    }
    /**
     * <pre>
     *添加时间
     * </pre>
     *
     * <code>string addTime = 5;</code>
     */
    @Override
    public ByteString
        getAddTimeBytes() {
      // Builds a new UTF-8 ByteString on every call. Keep the result rather than calling this
      // repeatedly in a loop.
      return ByteString.copyFromUtf8(addTime_);
    }
    /**
     * <pre>
     *添加时间
     * </pre>
     *
     * <code>string addTime = 5;</code>
     */
    private void setAddTime(
        String value) {
      // Null is rejected before the field changes, which keeps the non-null rule the serializer
      // depends on.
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
     * <code>string addTime = 5;</code>
     */
    private void clearAddTime() {

      // The default instance holds "" here, so the field goes back to empty and writeTo skips it.
      addTime_ = getDefaultInstance().getAddTime();
    }
    /**
     * <pre>
     *添加时间
     * </pre>
     *
     * <code>string addTime = 5;</code>
     */
    private void setAddTimeBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected before assignment, so the field never holds text that
  // readStringRequireUtf8 would refuse when parsing it back.
  checkByteStringIsUtf8(value);

      // Only the decoded String is stored; the ByteString is not kept.
      addTime_ = value.toStringUtf8();
    }

    public static final int STATUS_FIELD_NUMBER = 6;
    private int status_;
    /**
     * <pre>
     *状态
     * </pre>
     *
     * <code>sint32 status = 6;</code>
     */
    @Override
    public int getStatus() {
      return status_;
    }
    /**
     * <pre>
     *状态
     * </pre>
     *
     * <code>sint32 status = 6;</code>
     */
    private void setStatus(int value) {

      // status is sint32, so it is zigzag-encoded: -1 goes on the wire as 1, 1 as 2 and -2 as 3.
      // Small negative values stay one byte long.
      status_ = value;
    }
    /**
     * <pre>
     *状态
     * </pre>
     *
     * <code>sint32 status = 6;</code>
     */
    private void clearStatus() {

      status_ = 0;
    }

    public static final int NUMBER_FIELD_NUMBER = 7;
    private int number_;
    /**
     * <pre>
     *每次消耗人次
     * </pre>
     *
     * <code>uint32 number = 7;</code>
     */
    @Override
    public int getNumber() {
      return number_;
    }
    /**
     * <pre>
     *每次消耗人次
     * </pre>
     *
     * <code>uint32 number = 7;</code>
     */
    private void setNumber(int value) {

      number_ = value;
    }
    /**
     * <pre>
     *每次消耗人次
     * </pre>
     *
     * <code>uint32 number = 7;</code>
     */
    private void clearNumber() {

      number_ = 0;
    }

    public static final int ACTIVENUMBER_FIELD_NUMBER = 8;
    private int activeNumber_;
    /**
     * <pre>
     *总共多少人次
     * </pre>
     *
     * <code>uint32 activeNumber = 8;</code>
     */
    @Override
    public int getActiveNumber() {
      return activeNumber_;
    }
    /**
     * <pre>
     *总共多少人次
     * </pre>
     *
     * <code>uint32 activeNumber = 8;</code>
     */
    private void setActiveNumber(int value) {

      activeNumber_ = value;
    }
    /**
     * <pre>
     *总共多少人次
     * </pre>
     *
     * <code>uint32 activeNumber = 8;</code>
     */
    private void clearActiveNumber() {

      activeNumber_ = 0;
    }

    public static final int TREASURENO_FIELD_NUMBER = 9;
    private int treasureNo_;
    /**
     * <pre>
     *多少份
     * </pre>
     *
     * <code>int32 treasureNo = 9;</code>
     */
    @Override
    public int getTreasureNo() {
      return treasureNo_;
    }
    /**
     * <pre>
     *多少份
     * </pre>
     *
     * <code>int32 treasureNo = 9;</code>
     */
    private void setTreasureNo(int value) {

      // treasureNo is int32, not sint32, so a negative value is sign-extended and takes 10 varint
      // bytes plus the tag.
      treasureNo_ = value;
    }
    /**
     * <pre>
     *多少份
     * </pre>
     *
     * <code>int32 treasureNo = 9;</code>
     */
    private void clearTreasureNo() {

      treasureNo_ = 0;
    }

    public static final int WINNUMBER_FIELD_NUMBER = 10;
    private String winNumber_;
    /**
     * <pre>
     *开奖号码
     * </pre>
     *
     * <code>string winNumber = 10;</code>
     */
    @Override
    public String getWinNumber() {
      return winNumber_;
    }
    /**
     * <pre>
     *开奖号码
     * </pre>
     *
     * <code>string winNumber = 10;</code>
     */
    @Override
    public ByteString
        getWinNumberBytes() {
      return ByteString.copyFromUtf8(winNumber_);
    }
    /**
     * <pre>
     *开奖号码
     * </pre>
     *
     * <code>string winNumber = 10;</code>
     */
    private void setWinNumber(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      winNumber_ = value;
    }
    /**
     * <pre>
     *开奖号码
     * </pre>
     *
     * <code>string winNumber = 10;</code>
     */
    private void clearWinNumber() {

      winNumber_ = getDefaultInstance().getWinNumber();
    }
    /**
     * <pre>
     *开奖号码
     * </pre>
     *
     * <code>string winNumber = 10;</code>
     */
    private void setWinNumberBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      winNumber_ = value.toStringUtf8();
    }

    public static final int WINTIME_FIELD_NUMBER = 11;
    private String winTime_;
    /**
     * <pre>
     *开奖时间
     * </pre>
     *
     * <code>string winTime = 11;</code>
     */
    @Override
    public String getWinTime() {
      return winTime_;
    }
    /**
     * <pre>
     *开奖时间
     * </pre>
     *
     * <code>string winTime = 11;</code>
     */
    @Override
    public ByteString
        getWinTimeBytes() {
      return ByteString.copyFromUtf8(winTime_);
    }
    /**
     * <pre>
     *开奖时间
     * </pre>
     *
     * <code>string winTime = 11;</code>
     */
    private void setWinTime(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      winTime_ = value;
    }
    /**
     * <pre>
     *开奖时间
     * </pre>
     *
     * <code>string winTime = 11;</code>
     */
    private void clearWinTime() {

      winTime_ = getDefaultInstance().getWinTime();
    }
    /**
     * <pre>
     *开奖时间
     * </pre>
     *
     * <code>string winTime = 11;</code>
     */
    private void setWinTimeBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      winTime_ = value.toStringUtf8();
    }

    public static final int STARTTIME_FIELD_NUMBER = 12;
    private String startTime_;
    /**
     * <pre>
     *开始时间
     * </pre>
     *
     * <code>string startTime = 12;</code>
     */
    @Override
    public String getStartTime() {
      return startTime_;
    }
    /**
     * <pre>
     *开始时间
     * </pre>
     *
     * <code>string startTime = 12;</code>
     */
    @Override
    public ByteString
        getStartTimeBytes() {
      return ByteString.copyFromUtf8(startTime_);
    }
    /**
     * <pre>
     *开始时间
     * </pre>
     *
     * <code>string startTime = 12;</code>
     */
    private void setStartTime(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      startTime_ = value;
    }
    /**
     * <pre>
     *开始时间
     * </pre>
     *
     * <code>string startTime = 12;</code>
     */
    private void clearStartTime() {

      startTime_ = getDefaultInstance().getStartTime();
    }
    /**
     * <pre>
     *开始时间
     * </pre>
     *
     * <code>string startTime = 12;</code>
     */
    private void setStartTimeBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      startTime_ = value.toStringUtf8();
    }

    public static final int NICKNAME_FIELD_NUMBER = 13;
    private String nickName_;
    /**
     * <pre>
     *中奖人昵称
     * </pre>
     *
     * <code>string nickName = 13;</code>
     */
    @Override
    public String getNickName() {
      return nickName_;
    }
    /**
     * <pre>
     *中奖人昵称
     * </pre>
     *
     * <code>string nickName = 13;</code>
     */
    @Override
    public ByteString
        getNickNameBytes() {
      return ByteString.copyFromUtf8(nickName_);
    }
    /**
     * <pre>
     *中奖人昵称
     * </pre>
     *
     * <code>string nickName = 13;</code>
     */
    private void setNickName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      nickName_ = value;
    }
    /**
     * <pre>
     *中奖人昵称
     * </pre>
     *
     * <code>string nickName = 13;</code>
     */
    private void clearNickName() {

      nickName_ = getDefaultInstance().getNickName();
    }
    /**
     * <pre>
     *中奖人昵称
     * </pre>
     *
     * <code>string nickName = 13;</code>
     */
    private void setNickNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      nickName_ = value.toStringUtf8();
    }

    public static final int HEADIMGURL_FIELD_NUMBER = 14;
    private String headImgUrl_;
    /**
     * <pre>
     *中奖人头像
     * </pre>
     *
     * <code>string headImgUrl = 14;</code>
     */
    @Override
    public String getHeadImgUrl() {
      return headImgUrl_;
    }
    /**
     * <pre>
     *中奖人头像
     * </pre>
     *
     * <code>string headImgUrl = 14;</code>
     */
    @Override
    public ByteString
        getHeadImgUrlBytes() {
      return ByteString.copyFromUtf8(headImgUrl_);
    }
    /**
     * <pre>
     *中奖人头像
     * </pre>
     *
     * <code>string headImgUrl = 14;</code>
     */
    private void setHeadImgUrl(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      headImgUrl_ = value;
    }
    /**
     * <pre>
     *中奖人头像
     * </pre>
     *
     * <code>string headImgUrl = 14;</code>
     */
    private void clearHeadImgUrl() {

      headImgUrl_ = getDefaultInstance().getHeadImgUrl();
    }
    /**
     * <pre>
     *中奖人头像
     * </pre>
     *
     * <code>string headImgUrl = 14;</code>
     */
    private void setHeadImgUrlBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      headImgUrl_ = value.toStringUtf8();
    }

    public static final int NAME_FIELD_NUMBER = 15;
    private String name_;
    /**
     * <pre>
     *商品名称
     * </pre>
     *
     * <code>string name = 15;</code>
     */
    @Override
    public String getName() {
      return name_;
    }
    /**
     * <pre>
     *商品名称
     * </pre>
     *
     * <code>string name = 15;</code>
     */
    @Override
    public ByteString
        getNameBytes() {
      return ByteString.copyFromUtf8(name_);
    }
    /**
     * <pre>
     *商品名称
     * </pre>
     *
     * <code>string name = 15;</code>
     */
    private void setName(
        String value) {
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
     * <code>string name = 15;</code>
     */
    private void clearName() {

      name_ = getDefaultInstance().getName();
    }
    /**
     * <pre>
     *商品名称
     * </pre>
     *
     * <code>string name = 15;</code>
     */
    private void setNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      name_ = value.toStringUtf8();
    }

    public static final int PIC_FIELD_NUMBER = 16;
    private Internal.ProtobufList<String> pic_;
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 16;</code>
     */
    @Override
    public java.util.List<String>
        getPicList() {
      // Returns the internal list itself, not a copy. On a built or parsed message it has been
      // frozen by MAKE_IMMUTABLE.
      return pic_;
    }
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 16;</code>
     */
    @Override
    public int getPicCount() {
      return pic_.size();
    }
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 16;</code>
     */
    @Override
    public String getPic(int index) {
      // An index outside 0 to getPicCount()-1 throws IndexOutOfBoundsException.
      return pic_.get(index);
    }
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 16;</code>
     */
    @Override
    public ByteString
        getPicBytes(int index) {
      return ByteString.copyFromUtf8(
          pic_.get(index));
    }
    private void ensurePicIsMutable() {
      // The list may be the shared empty list or one frozen by makeImmutable, and writing to
      // either would fail. It is copied once, and later writes reuse the copy until the next
      // freeze.
      if (!pic_.isModifiable()) {
        pic_ =
            GeneratedMessageLite.mutableCopy(pic_);
       }
    }
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 16;</code>
     */
    private void setPic(
        int index, String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensurePicIsMutable();
      // Replaces an existing element. The index must already exist; this never appends.
      pic_.set(index, value);
    }
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 16;</code>
     */
    private void addPic(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensurePicIsMutable();
      pic_.add(value);
    }
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 16;</code>
     */
    private void addAllPic(
        Iterable<String> values) {
      ensurePicIsMutable();
      // Values are appended after existing elements, in iteration order, with duplicates kept.
      AbstractMessageLite.addAll(
          values, pic_);
    }
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 16;</code>
     */
    private void clearPic() {
      // Replaces the list instead of clearing it in place, so a list fetched earlier keeps its
      // elements.
      pic_ = emptyProtobufList();
    }
    /**
     * <pre>
     *商品图片
     * </pre>
     *
     * <code>repeated string pic = 16;</code>
     */
    private void addPicBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
  ensurePicIsMutable();
      pic_.add(value.toStringUtf8());
    }

    /**
     * The field order and the skip tests here must match getSerializedSize exactly; a length
     * prefix taken from that size would otherwise disagree with the bytes written. A field equal
     * to its default (0, 0F or "") is not written, so it cannot be told apart from a field never
     * set.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (id_ != 0) {
        output.writeUInt32(1, id_);
      }
      // NaN != 0F is true, so a NaN price is written.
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
      if (!nickName_.isEmpty()) {
        output.writeString(13, getNickName());
      }
      if (!headImgUrl_.isEmpty()) {
        output.writeString(14, getHeadImgUrl());
      }
      if (!name_.isEmpty()) {
        output.writeString(15, getName());
      }
      // Each element is written as its own field-16 entry, in list order. Empty strings are
      // written too, because list elements have no default to skip.
      for (int i = 0; i < pic_.size(); i++) {
        output.writeString(16, pic_.get(i));
      }
    }

    @Override
    public int getSerializedSize() {
      // A value of -1 means the size has not been computed yet. Once stored, the value is reused
      // for good, so it holds only while fields stay unchanged after the first call. Changes are
      // meant to go through Builder, which calls copyOnWrite first.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (id_ != 0) {
        // Example: id 300 takes 1 tag byte plus 2 varint bytes, 3 in all.
        size += CodedOutputStream
          .computeUInt32Size(1, id_);
      }
      if (price_ != 0F) {
        // A float is fixed32, so it always takes 1 tag byte plus 4 bytes, 5 in all.
        size += CodedOutputStream
          .computeFloatSize(2, price_);
      }
      if (discountPrice_ != 0F) {
        size += CodedOutputStream
          .computeFloatSize(3, discountPrice_);
      }
      if (goodsId_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(4, goodsId_);
      }
      if (!addTime_.isEmpty()) {
        // The size counts the tag, the length prefix and the UTF-8 bytes: "abc" is 1+1+3 = 5.
        size += CodedOutputStream
          .computeStringSize(5, getAddTime());
      }
      if (status_ != 0) {
        size += CodedOutputStream
          .computeSInt32Size(6, status_);
      }
      if (number_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(7, number_);
      }
      if (activeNumber_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(8, activeNumber_);
      }
      if (treasureNo_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(9, treasureNo_);
      }
      if (!winNumber_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(10, getWinNumber());
      }
      if (!winTime_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(11, getWinTime());
      }
      if (!startTime_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(12, getStartTime());
      }
      if (!nickName_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(13, getNickName());
      }
      if (!headImgUrl_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(14, getHeadImgUrl());
      }
      if (!name_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(15, getName());
      }
      {
        // Sums each element's length prefix and UTF-8 bytes, without tags.
        int dataSize = 0;
        for (int i = 0; i < pic_.size(); i++) {
          dataSize += CodedOutputStream
            .computeStringSizeNoTag(pic_.get(i));
        }
        size += dataSize;
        // Field 16's tag is (16 << 3) | 2 = 130, which takes two varint bytes, so each element
        // adds 2 on top of its payload. Example: pics "a" and "bc" give a payload of (1+1)+(1+2) =
        // 5, plus 2*2 tag bytes, 9 in all.
        size += 2 * getPicList().size();
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Malformed input or invalid UTF-8 in a string field fails with
     * InvalidProtocolBufferException. Unknown fields are skipped and dropped.
     */
    public static HistoryLucky parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HistoryLucky parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HistoryLucky parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HistoryLucky parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HistoryLucky parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HistoryLucky parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, so several messages can be read one after another from
     * one stream.
     */
    public static HistoryLucky parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static HistoryLucky parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HistoryLucky parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HistoryLucky parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from DEFAULT_INSTANCE; mutations go through copyOnWrite, so the shared
     * default itself is not modified.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(HistoryLucky prototype) {
      // Zero or empty fields of the prototype are not copied, but the default already holds those
      // values, so the result matches the prototype.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code HistoryLucky}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          HistoryLucky, Builder> implements
        // @@protoc_insertion_point(builder_implements:HistoryLucky)
        HistoryLuckyOrBuilder {
      // Construct using HistoryLuckyOuterClass.HistoryLucky.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *夺宝id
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
       *夺宝id
       * </pre>
       *
       * <code>uint32 id = 1;</code>
       */
      public Builder setId(int value) {
        // copyOnWrite runs before every change, so a message already returned by build() is not
        // altered by later setter calls.
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <pre>
       *夺宝id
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
       *商品价格
       * </pre>
       *
       * <code>float price = 2;</code>
       */
      @Override
      public float getPrice() {
        return instance.getPrice();
      }
      /**
       * <pre>
       *商品价格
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
       *商品价格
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
       * <pre>
       *商品优惠价
       * </pre>
       *
       * <code>float discountPrice = 3;</code>
       */
      @Override
      public float getDiscountPrice() {
        return instance.getDiscountPrice();
      }
      /**
       * <pre>
       *商品优惠价
       * </pre>
       *
       * <code>float discountPrice = 3;</code>
       */
      public Builder setDiscountPrice(float value) {
        copyOnWrite();
        instance.setDiscountPrice(value);
        return this;
      }
      /**
       * <pre>
       *商品优惠价
       * </pre>
       *
       * <code>float discountPrice = 3;</code>
       */
      public Builder clearDiscountPrice() {
        copyOnWrite();
        instance.clearDiscountPrice();
        return this;
      }

      /**
       * <pre>
       *商品Id
       * </pre>
       *
       * <code>uint32 goodsId = 4;</code>
       */
      @Override
      public int getGoodsId() {
        return instance.getGoodsId();
      }
      /**
       * <pre>
       *商品Id
       * </pre>
       *
       * <code>uint32 goodsId = 4;</code>
       */
      public Builder setGoodsId(int value) {
        copyOnWrite();
        instance.setGoodsId(value);
        return this;
      }
      /**
       * <pre>
       *商品Id
       * </pre>
       *
       * <code>uint32 goodsId = 4;</code>
       */
      public Builder clearGoodsId() {
        copyOnWrite();
        instance.clearGoodsId();
        return this;
      }

      /**
       * <pre>
       *添加时间
       * </pre>
       *
       * <code>string addTime = 5;</code>
       */
      @Override
      public String getAddTime() {
        return instance.getAddTime();
      }
      /**
       * <pre>
       *添加时间
       * </pre>
       *
       * <code>string addTime = 5;</code>
       */
      @Override
      public ByteString
          getAddTimeBytes() {
        return instance.getAddTimeBytes();
      }
      /**
       * <pre>
       *添加时间
       * </pre>
       *
       * <code>string addTime = 5;</code>
       */
      public Builder setAddTime(
          String value) {
        copyOnWrite();
        instance.setAddTime(value);
        return this;
      }
      /**
       * <pre>
       *添加时间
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
       *添加时间
       * </pre>
       *
       * <code>string addTime = 5;</code>
       */
      public Builder setAddTimeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setAddTimeBytes(value);
        return this;
      }

      /**
       * <pre>
       *状态
       * </pre>
       *
       * <code>sint32 status = 6;</code>
       */
      @Override
      public int getStatus() {
        return instance.getStatus();
      }
      /**
       * <pre>
       *状态
       * </pre>
       *
       * <code>sint32 status = 6;</code>
       */
      public Builder setStatus(int value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <pre>
       *状态
       * </pre>
       *
       * <code>sint32 status = 6;</code>
       */
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      /**
       * <pre>
       *每次消耗人次
       * </pre>
       *
       * <code>uint32 number = 7;</code>
       */
      @Override
      public int getNumber() {
        return instance.getNumber();
      }
      /**
       * <pre>
       *每次消耗人次
       * </pre>
       *
       * <code>uint32 number = 7;</code>
       */
      public Builder setNumber(int value) {
        copyOnWrite();
        instance.setNumber(value);
        return this;
      }
      /**
       * <pre>
       *每次消耗人次
       * </pre>
       *
       * <code>uint32 number = 7;</code>
       */
      public Builder clearNumber() {
        copyOnWrite();
        instance.clearNumber();
        return this;
      }

      /**
       * <pre>
       *总共多少人次
       * </pre>
       *
       * <code>uint32 activeNumber = 8;</code>
       */
      @Override
      public int getActiveNumber() {
        return instance.getActiveNumber();
      }
      /**
       * <pre>
       *总共多少人次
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
       *总共多少人次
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
       *多少份
       * </pre>
       *
       * <code>int32 treasureNo = 9;</code>
       */
      @Override
      public int getTreasureNo() {
        return instance.getTreasureNo();
      }
      /**
       * <pre>
       *多少份
       * </pre>
       *
       * <code>int32 treasureNo = 9;</code>
       */
      public Builder setTreasureNo(int value) {
        copyOnWrite();
        instance.setTreasureNo(value);
        return this;
      }
      /**
       * <pre>
       *多少份
       * </pre>
       *
       * <code>int32 treasureNo = 9;</code>
       */
      public Builder clearTreasureNo() {
        copyOnWrite();
        instance.clearTreasureNo();
        return this;
      }

      /**
       * <pre>
       *开奖号码
       * </pre>
       *
       * <code>string winNumber = 10;</code>
       */
      @Override
      public String getWinNumber() {
        return instance.getWinNumber();
      }
      /**
       * <pre>
       *开奖号码
       * </pre>
       *
       * <code>string winNumber = 10;</code>
       */
      @Override
      public ByteString
          getWinNumberBytes() {
        return instance.getWinNumberBytes();
      }
      /**
       * <pre>
       *开奖号码
       * </pre>
       *
       * <code>string winNumber = 10;</code>
       */
      public Builder setWinNumber(
          String value) {
        copyOnWrite();
        instance.setWinNumber(value);
        return this;
      }
      /**
       * <pre>
       *开奖号码
       * </pre>
       *
       * <code>string winNumber = 10;</code>
       */
      public Builder clearWinNumber() {
        copyOnWrite();
        instance.clearWinNumber();
        return this;
      }
      /**
       * <pre>
       *开奖号码
       * </pre>
       *
       * <code>string winNumber = 10;</code>
       */
      public Builder setWinNumberBytes(
          ByteString value) {
        copyOnWrite();
        instance.setWinNumberBytes(value);
        return this;
      }

      /**
       * <pre>
       *开奖时间
       * </pre>
       *
       * <code>string winTime = 11;</code>
       */
      @Override
      public String getWinTime() {
        return instance.getWinTime();
      }
      /**
       * <pre>
       *开奖时间
       * </pre>
       *
       * <code>string winTime = 11;</code>
       */
      @Override
      public ByteString
          getWinTimeBytes() {
        return instance.getWinTimeBytes();
      }
      /**
       * <pre>
       *开奖时间
       * </pre>
       *
       * <code>string winTime = 11;</code>
       */
      public Builder setWinTime(
          String value) {
        copyOnWrite();
        instance.setWinTime(value);
        return this;
      }
      /**
       * <pre>
       *开奖时间
       * </pre>
       *
       * <code>string winTime = 11;</code>
       */
      public Builder clearWinTime() {
        copyOnWrite();
        instance.clearWinTime();
        return this;
      }
      /**
       * <pre>
       *开奖时间
       * </pre>
       *
       * <code>string winTime = 11;</code>
       */
      public Builder setWinTimeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setWinTimeBytes(value);
        return this;
      }

      /**
       * <pre>
       *开始时间
       * </pre>
       *
       * <code>string startTime = 12;</code>
       */
      @Override
      public String getStartTime() {
        return instance.getStartTime();
      }
      /**
       * <pre>
       *开始时间
       * </pre>
       *
       * <code>string startTime = 12;</code>
       */
      @Override
      public ByteString
          getStartTimeBytes() {
        return instance.getStartTimeBytes();
      }
      /**
       * <pre>
       *开始时间
       * </pre>
       *
       * <code>string startTime = 12;</code>
       */
      public Builder setStartTime(
          String value) {
        copyOnWrite();
        instance.setStartTime(value);
        return this;
      }
      /**
       * <pre>
       *开始时间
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
       *开始时间
       * </pre>
       *
       * <code>string startTime = 12;</code>
       */
      public Builder setStartTimeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setStartTimeBytes(value);
        return this;
      }

      /**
       * <pre>
       *中奖人昵称
       * </pre>
       *
       * <code>string nickName = 13;</code>
       */
      @Override
      public String getNickName() {
        return instance.getNickName();
      }
      /**
       * <pre>
       *中奖人昵称
       * </pre>
       *
       * <code>string nickName = 13;</code>
       */
      @Override
      public ByteString
          getNickNameBytes() {
        return instance.getNickNameBytes();
      }
      /**
       * <pre>
       *中奖人昵称
       * </pre>
       *
       * <code>string nickName = 13;</code>
       */
      public Builder setNickName(
          String value) {
        copyOnWrite();
        instance.setNickName(value);
        return this;
      }
      /**
       * <pre>
       *中奖人昵称
       * </pre>
       *
       * <code>string nickName = 13;</code>
       */
      public Builder clearNickName() {
        copyOnWrite();
        instance.clearNickName();
        return this;
      }
      /**
       * <pre>
       *中奖人昵称
       * </pre>
       *
       * <code>string nickName = 13;</code>
       */
      public Builder setNickNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setNickNameBytes(value);
        return this;
      }

      /**
       * <pre>
       *中奖人头像
       * </pre>
       *
       * <code>string headImgUrl = 14;</code>
       */
      @Override
      public String getHeadImgUrl() {
        return instance.getHeadImgUrl();
      }
      /**
       * <pre>
       *中奖人头像
       * </pre>
       *
       * <code>string headImgUrl = 14;</code>
       */
      @Override
      public ByteString
          getHeadImgUrlBytes() {
        return instance.getHeadImgUrlBytes();
      }
      /**
       * <pre>
       *中奖人头像
       * </pre>
       *
       * <code>string headImgUrl = 14;</code>
       */
      public Builder setHeadImgUrl(
          String value) {
        copyOnWrite();
        instance.setHeadImgUrl(value);
        return this;
      }
      /**
       * <pre>
       *中奖人头像
       * </pre>
       *
       * <code>string headImgUrl = 14;</code>
       */
      public Builder clearHeadImgUrl() {
        copyOnWrite();
        instance.clearHeadImgUrl();
        return this;
      }
      /**
       * <pre>
       *中奖人头像
       * </pre>
       *
       * <code>string headImgUrl = 14;</code>
       */
      public Builder setHeadImgUrlBytes(
          ByteString value) {
        copyOnWrite();
        instance.setHeadImgUrlBytes(value);
        return this;
      }

      /**
       * <pre>
       *商品名称
       * </pre>
       *
       * <code>string name = 15;</code>
       */
      @Override
      public String getName() {
        return instance.getName();
      }
      /**
       * <pre>
       *商品名称
       * </pre>
       *
       * <code>string name = 15;</code>
       */
      @Override
      public ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <pre>
       *商品名称
       * </pre>
       *
       * <code>string name = 15;</code>
       */
      public Builder setName(
          String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <pre>
       *商品名称
       * </pre>
       *
       * <code>string name = 15;</code>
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
       * <code>string name = 15;</code>
       */
      public Builder setNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <pre>
       *商品图片
       * </pre>
       *
       * <code>repeated string pic = 16;</code>
       */
      @Override
      public java.util.List<String>
          getPicList() {
        // The wrapper stops callers from adding elements without going through copyOnWrite.
        // clearPic, and the first add to a frozen list, replace pic_, so a wrapper fetched earlier
        // can show an old list; fetch it again after a change.
        return java.util.Collections.unmodifiableList(
            instance.getPicList());
      }
      /**
       * <pre>
       *商品图片
       * </pre>
       *
       * <code>repeated string pic = 16;</code>
       */
      @Override
      public int getPicCount() {
        return instance.getPicCount();
      }/**
       * <pre>
       *商品图片
       * </pre>
       *
       * <code>repeated string pic = 16;</code>
       */
      @Override
      public String getPic(int index) {
        return instance.getPic(index);
      }
      /**
       * <pre>
       *商品图片
       * </pre>
       *
       * <code>repeated string pic = 16;</code>
       */
      @Override
      public ByteString
          getPicBytes(int index) {
        return instance.getPicBytes(index);
      }
      /**
       * <pre>
       *商品图片
       * </pre>
       *
       * <code>repeated string pic = 16;</code>
       */
      public Builder setPic(
          int index, String value) {
        copyOnWrite();
        instance.setPic(index, value);
        return this;
      }
      /**
       * <pre>
       *商品图片
       * </pre>
       *
       * <code>repeated string pic = 16;</code>
       */
      public Builder addPic(
          String value) {
        copyOnWrite();
        instance.addPic(value);
        return this;
      }
      /**
       * <pre>
       *商品图片
       * </pre>
       *
       * <code>repeated string pic = 16;</code>
       */
      public Builder addAllPic(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllPic(values);
        return this;
      }
      /**
       * <pre>
       *商品图片
       * </pre>
       *
       * <code>repeated string pic = 16;</code>
       */
      public Builder clearPic() {
        copyOnWrite();
        instance.clearPic();
        return this;
      }
      /**
       * <pre>
       *商品图片
       * </pre>
       *
       * <code>repeated string pic = 16;</code>
       */
      public Builder addPicBytes(
          ByteString value) {
        copyOnWrite();
        instance.addPicBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:HistoryLucky)
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new HistoryLucky();
        }
        case IS_INITIALIZED: {
          // A non-null result means the message is initialized. This message declares no required
          // fields, so every instance passes.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only pic_ needs freezing, because every other field is a primitive or a String. This
          // also runs on DEFAULT_INSTANCE in the static block.
          pic_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          HistoryLucky other = (HistoryLucky) arg1;
          // The boolean arguments say whether each side holds a non-default value. When merging, a
          // zero or empty field in other leaves this side's value as it is; a non-default one
          // overwrites it.
          id_ = visitor.visitInt(id_ != 0, id_,
              other.id_ != 0, other.id_);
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
          nickName_ = visitor.visitString(!nickName_.isEmpty(), nickName_,
              !other.nickName_.isEmpty(), other.nickName_);
          headImgUrl_ = visitor.visitString(!headImgUrl_.isEmpty(), headImgUrl_,
              !other.headImgUrl_.isEmpty(), other.headImgUrl_);
          name_ = visitor.visitString(!name_.isEmpty(), name_,
              !other.name_.isEmpty(), other.name_);
          // When merging, the elements of other.pic_ are added after this list's elements.
          pic_= visitor.visitList(pic_, other.pic_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            // The bits are combined only for the merge visitor.
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // readTag returns 0 at the end of input, which ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped and not kept, so re-serializing the message drops
                  // them. A false result also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // A tag is (field number << 3) | wire type. Here 8 = (1 << 3) | 0, a varint.
                case 8: {

                  id_ = input.readUInt32();
                  break;
                }
                // 21 = (2 << 3) | 5, a fixed32 float. A price sent with any other wire type does
                // not match and is skipped as unknown.
                case 21: {

                  price_ = input.readFloat();
                  break;
                }
                // 29 = (3 << 3) | 5, a fixed32 float.
                case 29: {

                  discountPrice_ = input.readFloat();
                  break;
                }
                case 32: {

                  goodsId_ = input.readUInt32();
                  break;
                }
                // 42 = (5 << 3) | 2, length-delimited. If a singular field appears twice, the
                // later value overwrites the earlier one.
                case 42: {
                  String s = input.readStringRequireUtf8();

                  addTime_ = s;
                  break;
                }
                // 48 = (6 << 3) | 0. readSInt32 undoes zigzag, so this only pairs with writeSInt32
                // on the sending side.
                case 48: {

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

                  treasureNo_ = input.readInt32();
                  break;
                }
                case 82: {
                  String s = input.readStringRequireUtf8();

                  winNumber_ = s;
                  break;
                }
                case 90: {
                  String s = input.readStringRequireUtf8();

                  winTime_ = s;
                  break;
                }
                case 98: {
                  String s = input.readStringRequireUtf8();

                  startTime_ = s;
                  break;
                }
                case 106: {
                  String s = input.readStringRequireUtf8();

                  nickName_ = s;
                  break;
                }
                case 114: {
                  String s = input.readStringRequireUtf8();

                  headImgUrl_ = s;
                  break;
                }
                case 122: {
                  String s = input.readStringRequireUtf8();

                  name_ = s;
                  break;
                }
                // 130 = (16 << 3) | 2. Each occurrence appends, duplicates and empty strings
                // included. Invalid UTF-8 makes readStringRequireUtf8 fail the whole parse.
                case 130: {
                  String s = input.readStringRequireUtf8();
                  // The list may be the shared empty list or a frozen one, so it is copied before
                  // the first append.
                  if (!pic_.isModifiable()) {
                    pic_ =
                        GeneratedMessageLite.mutableCopy(pic_);
                  }
                  pic_.add(s);
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Checked exceptions cannot leave dynamicMethod, so this one is wrapped in a
            // RuntimeException, with the partly filled message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Other I/O errors become an InvalidProtocolBufferException that keeps only the
            // message text.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // MERGE_FROM_STREAM has no return or break, so when its loop ends, control falls into this
        // case and returns DEFAULT_INSTANCE. Keep this case directly after it.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // This is double-checked lazy creation. PARSER is volatile, so another thread never sees
          // a half-built parser, and only one parser is ever created per class.
          if (PARSER == null) {    synchronized (HistoryLucky.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<HistoryLucky>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for a MethodToInvoke value not handled above.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:HistoryLucky)
    private static final HistoryLucky DEFAULT_INSTANCE;
    static {
      // Built once at class load and then frozen. The clear* methods and newBuilder rely on its
      // fields holding the defaults set in the constructor.
      DEFAULT_INSTANCE = new HistoryLucky();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static HistoryLucky getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<HistoryLucky> PARSER;

    public static Parser<HistoryLucky> parser() {
      // Returns the single parser created lazily in GET_PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  // @@protoc_insertion_point(outer_class_scope)
}

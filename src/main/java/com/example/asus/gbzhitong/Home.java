/*
 * Holds a message made of a signed status code, two unsigned counters and five ordered lists of
 * nested messages, together with a builder that creates it. Reads go straight to the message's
 * fields. Every change goes through Builder, which calls copyOnWrite and then a private mutator on
 * the instance it holds. Each list mutator first swaps a frozen or shared list for a mutable copy.
 * Bytes are written by writeTo and measured by a cached getSerializedSize, and parsing starts in
 * the static parseFrom methods, which hand DEFAULT_INSTANCE to the library and end up in the
 * MERGE_FROM_STREAM branch of dynamicMethod.
 */
package com.example.asus.gbzhitong;

/**
 * Holder for the message type only. It keeps no state, and its private constructor prevents
 * instances.
 */
public final class Home {
  private Home() {}
  /**
   * Leaves the registry untouched, because this holder declares no extensions to add to it.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by HomeConfig and its Builder, so code that only reads can take either
   * one. For each repeated field it offers the whole list, one element by index, and the count.
   * Index lookups go to List.get, so an index outside 0..count-1 throws IndexOutOfBoundsException.
   */
  public interface HomeConfigOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Home.HomeConfig)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 code = 1;</code>
     * @return The code.
     */
    int getCode();

    /**
     * <code>repeated .ShowList showList = 2;</code>
     */
    java.util.List<ShowListOuterClass.ShowList> 
        getShowListList();
    /**
     * <code>repeated .ShowList showList = 2;</code>
     */
    ShowListOuterClass.ShowList getShowList(int index);
    /**
     * <code>repeated .ShowList showList = 2;</code>
     */
    int getShowListCount();

    /**
     * <code>uint32 cartCount = 5;</code>
     * @return The cartCount.
     */
    int getCartCount();

    /**
     * <code>uint32 orderCount = 6;</code>
     * @return The orderCount.
     */
    int getOrderCount();

    /**
     * <code>repeated .HotLucky hotLucky = 7;</code>
     */
    java.util.List<HotLuckyOuterClass.HotLucky> 
        getHotLuckyList();
    /**
     * <code>repeated .HotLucky hotLucky = 7;</code>
     */
    HotLuckyOuterClass.HotLucky getHotLucky(int index);
    /**
     * <code>repeated .HotLucky hotLucky = 7;</code>
     */
    int getHotLuckyCount();

    /**
     * <code>repeated .HistoryLucky historyLucky = 8;</code>
     */
    java.util.List<HistoryLuckyOuterClass.HistoryLucky> 
        getHistoryLuckyList();
    /**
     * <code>repeated .HistoryLucky historyLucky = 8;</code>
     */
    HistoryLuckyOuterClass.HistoryLucky getHistoryLucky(int index);
    /**
     * <code>repeated .HistoryLucky historyLucky = 8;</code>
     */
    int getHistoryLuckyCount();

    /**
     * <code>repeated .NewList newList = 9;</code>
     */
    java.util.List<NewListOuterClass.NewList> 
        getNewListList();
    /**
     * <code>repeated .NewList newList = 9;</code>
     */
    NewListOuterClass.NewList getNewList(int index);
    /**
     * <code>repeated .NewList newList = 9;</code>
     */
    int getNewListCount();

    /**
     * <code>repeated .CategoryList categoryList = 10;</code>
     */
    java.util.List<CategoryListOuterClass.CategoryList> 
        getCategoryListList();
    /**
     * <code>repeated .CategoryList categoryList = 10;</code>
     */
    CategoryListOuterClass.CategoryList getCategoryList(int index);
    /**
     * <code>repeated .CategoryList categoryList = 10;</code>
     */
    int getCategoryListCount();
  }
  /**
   * Protobuf type {@code Home.HomeConfig}
   */
  public  static final class HomeConfig extends
      com.google.protobuf.GeneratedMessageLite<
          HomeConfig, HomeConfig.Builder> implements
      // @@protoc_insertion_point(message_implements:Home.HomeConfig)
      HomeConfigOrBuilder {
    /**
     * Every list starts as the library's shared empty list, which cannot be modified, and the
     * scalars start at Java's default of 0. A fresh message therefore serializes to zero bytes.
     * Any later list change must go through an ensure...IsMutable method, or through the
     * isModifiable checks in the stream parser, before it writes.
     */
    private HomeConfig() {
      showList_ = emptyProtobufList();
      hotLucky_ = emptyProtobufList();
      historyLucky_ = emptyProtobufList();
      newList_ = emptyProtobufList();
      categoryList_ = emptyProtobufList();
    }
    /**
     * Read or written only in the VISIT branch, where a merge ORs in the other message's bits.
     */
    private int bitField0_;
    /**
     * A field's tag on the wire is its number shifted left by three, ORed with the wire type. For
     * code, a varint of type 0, the tag is 1<<3|0 = 8, the value the parser matches.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * Stored as a proto int32, so any Java int is valid. The default is 0. A negative value such
     * as -1 is sign-extended by writeInt32 and takes ten varint bytes on the wire.
     */
    private int code_;
    /**
     * <code>int32 code = 1;</code>
     * @return The code.
     */
    @java.lang.Override
    public int getCode() {
      // Returns the stored value. A field never set and a field set to 0 read back the same here.
      return code_;
    }
    /**
     * <code>int32 code = 1;</code>
     * @param value The code to set.
     */
    private void setCode(int value) {
      
      // Needs no range check, because every Java int is a valid int32. Only the Builder calls
      // this, and only after copyOnWrite, so a message that has been handed out is not changed
      // under its holder.
      code_ = value;
    }
    /**
     * <code>int32 code = 1;</code>
     */
    private void clearCode() {
      
      // Resetting to 0 makes the field count as absent: writeTo and getSerializedSize both skip a
      // zero code.
      code_ = 0;
    }

    /**
     * Field 2 carries length-delimited nested messages (wire type 2), so its tag is 2<<3|2 = 18.
     */
    public static final int SHOWLIST_FIELD_NUMBER = 2;
    /**
     * Keeps the ShowList elements in the order they were added or parsed. It may be the shared
     * empty list or a list frozen by MAKE_IMMUTABLE, so every change must first pass through
     * ensureShowListIsMutable.
     */
    private com.google.protobuf.Internal.ProtobufList<ShowListOuterClass.ShowList> showList_;
    /**
     * <code>repeated .ShowList showList = 2;</code>
     */
    @java.lang.Override
    public java.util.List<ShowListOuterClass.ShowList> getShowListList() {
      // Returns the live field itself, not a copy. The Builder wraps it in an unmodifiable view
      // before handing it to its own callers.
      return showList_;
    }
    /**
     * <code>repeated .ShowList showList = 2;</code>
     */
    public java.util.List<? extends ShowListOuterClass.ShowListOrBuilder> 
        getShowListOrBuilderList() {
      // The same list, typed as OrBuilder elements. The wildcard only widens the element type and
      // copies nothing.
      return showList_;
    }
    /**
     * <code>repeated .ShowList showList = 2;</code>
     */
    @java.lang.Override
    public int getShowListCount() {
      // Number of elements added or parsed so far. It is 0 for a new message and for
      // DEFAULT_INSTANCE.
      return showList_.size();
    }
    /**
     * <code>repeated .ShowList showList = 2;</code>
     */
    @java.lang.Override
    public ShowListOuterClass.ShowList getShowList(int index) {
      // Relies on List.get, so an index below 0 or at or above getShowListCount() throws.
      return showList_.get(index);
    }
    /**
     * <code>repeated .ShowList showList = 2;</code>
     */
    public ShowListOuterClass.ShowListOrBuilder getShowListOrBuilder(
        int index) {
      // Returns the same object as getShowList. The stored elements are built messages, which also
      // satisfy the OrBuilder view.
      return showList_.get(index);
    }
    /**
     * Copies on the first write. When the list is the shared empty one or was frozen by
     * MAKE_IMMUTABLE, it is replaced by a mutable copy with the same elements, and later calls
     * find it modifiable and do nothing. Every list mutator below calls this before touching
     * showList_; a write without it would hit a list that cannot be modified.
     */
    private void ensureShowListIsMutable() {
      if (!showList_.isModifiable()) {
        showList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(showList_);
       }
    }

    /**
     * <code>repeated .ShowList showList = 2;</code>
     */
    private void setShowList(
        int index, ShowListOuterClass.ShowList value) {
      // Rejects a null element before anything changes, so a failed call leaves the list exactly
      // as it was. The wire format has no encoding for a null message.
      if (value == null) {
        throw new NullPointerException();
      }
  // Runs after the null check, so a rejected value never causes a needless copy.
  ensureShowListIsMutable();
      // Replaces an existing slot in place. The index must already exist (0..count-1), because set
      // never grows the list.
      showList_.set(index, value);
    }
    /**
     * <code>repeated .ShowList showList = 2;</code>
     */
    private void setShowList(
        int index, ShowListOuterClass.ShowList.Builder builderForValue) {
      // Builds the element at the moment of the call and stores the resulting message, not the
      // builder.
      ensureShowListIsMutable();
      showList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .ShowList showList = 2;</code>
     */
    private void addShowList(ShowListOuterClass.ShowList value) {
      // Same null rule as the indexed setter: the list is left untouched when value is null.
      if (value == null) {
        throw new NullPointerException();
      }
  ensureShowListIsMutable();
      // Appends at the end. The element's position here is the order in which writeTo emits it.
      showList_.add(value);
    }
    /**
     * <code>repeated .ShowList showList = 2;</code>
     */
    private void addShowList(
        int index, ShowListOuterClass.ShowList value) {
      // Null check first, so a bad value can't cause a copy or a partial insert.
      if (value == null) {
        throw new NullPointerException();
      }
  ensureShowListIsMutable();
      // Inserts before the current occupant of index and shifts later elements up by one. An index
      // equal to the count appends; a larger one throws. For example, adding x at index 1 to [a,
      // b] gives [a, x, b].
      showList_.add(index, value);
    }
    /**
     * <code>repeated .ShowList showList = 2;</code>
     */
    private void addShowList(
        ShowListOuterClass.ShowList.Builder builderForValue) {
      ensureShowListIsMutable();
      // Appends the element built from builderForValue at this moment.
      showList_.add(builderForValue.build());
    }
    /**
     * <code>repeated .ShowList showList = 2;</code>
     */
    private void addShowList(
        int index, ShowListOuterClass.ShowList.Builder builderForValue) {
      ensureShowListIsMutable();
      // Same shifting insert as the value form, using a freshly built element.
      showList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .ShowList showList = 2;</code>
     */
    private void addAllShowList(
        Iterable<? extends ShowListOuterClass.ShowList> values) {
      // Copies into a mutable list first. The library's addAll then appends values in iteration
      // order after the existing elements.
      ensureShowListIsMutable();
      com.google.protobuf.AbstractMessageLite
          .addAll(values, showList_);
    }
    /**
     * <code>repeated .ShowList showList = 2;</code>
     */
    private void clearShowList() {
      // Points the field back at the shared empty list instead of emptying it in place. A frozen
      // or shared list is therefore never mutated, and the next add copies again.
      showList_ = emptyProtobufList();
    }
    /**
     * <code>repeated .ShowList showList = 2;</code>
     */
    private void removeShowList(int index) {
      ensureShowListIsMutable();
      // Removes one element and shifts later ones down. For example, removing index 1 from [a, b,
      // c] leaves [a, c].
      showList_.remove(index);
    }

    /**
     * The tag is 5<<3|0 = 40. Numbers 3 and 4 are not declared, so the parser skips records
     * carrying them in its default branch.
     */
    public static final int CARTCOUNT_FIELD_NUMBER = 5;
    /**
     * A uint32 carried in a signed Java int. Wire values from 2^31 to 2^32-1 read back as negative
     * numbers; for example, 4294967295 becomes -1. Integer.toUnsignedLong recovers the unsigned
     * value.
     */
    private int cartCount_;
    /**
     * <code>uint32 cartCount = 5;</code>
     * @return The cartCount.
     */
    @java.lang.Override
    public int getCartCount() {
      // Returns the raw 32 bits, so a result can be negative even though the field is unsigned.
      return cartCount_;
    }
    /**
     * <code>uint32 cartCount = 5;</code>
     * @param value The cartCount to set.
     */
    private void setCartCount(int value) {
      
      // Accepts any int. A negative one is serialized as its unsigned bit pattern; for example, -1
      // goes out as 4294967295 in five varint bytes.
      cartCount_ = value;
    }
    /**
     * <code>uint32 cartCount = 5;</code>
     */
    private void clearCartCount() {
      
      // Zero is the default, so after this call the field no longer appears in the serialized
      // bytes.
      cartCount_ = 0;
    }

    /**
     * The tag is 6<<3|0 = 48, a plain varint.
     */
    public static final int ORDERCOUNT_FIELD_NUMBER = 6;
    /**
     * Uses the same unsigned-in-int storage as cartCount_, so large wire values show up as
     * negative.
     */
    private int orderCount_;
    /**
     * <code>uint32 orderCount = 6;</code>
     * @return The orderCount.
     */
    @java.lang.Override
    public int getOrderCount() {
      // Returns the raw bits. Convert with Integer.toUnsignedLong when a count may pass 2^31-1.
      return orderCount_;
    }
    /**
     * <code>uint32 orderCount = 6;</code>
     * @param value The orderCount to set.
     */
    private void setOrderCount(int value) {
      
      // A negative argument is stored and later written as a large unsigned value.
      orderCount_ = value;
    }
    /**
     * <code>uint32 orderCount = 6;</code>
     */
    private void clearOrderCount() {
      
      // Back to 0, which writeTo omits.
      orderCount_ = 0;
    }

    /**
     * Field 7 holds nested messages, so its tag is 7<<3|2 = 58.
     */
    public static final int HOTLUCKY_FIELD_NUMBER = 7;
    /**
     * Ordered HotLucky elements. Like the other lists, it may be shared or frozen until
     * ensureHotLuckyIsMutable swaps it.
     */
    private com.google.protobuf.Internal.ProtobufList<HotLuckyOuterClass.HotLucky> hotLucky_;
    /**
     * <code>repeated .HotLucky hotLucky = 7;</code>
     */
    @java.lang.Override
    public java.util.List<HotLuckyOuterClass.HotLucky> getHotLuckyList() {
      // Returns the live list, not a copy.
      return hotLucky_;
    }
    /**
     * <code>repeated .HotLucky hotLucky = 7;</code>
     */
    public java.util.List<? extends HotLuckyOuterClass.HotLuckyOrBuilder> 
        getHotLuckyOrBuilderList() {
      return hotLucky_;
    }
    /**
     * <code>repeated .HotLucky hotLucky = 7;</code>
     */
    @java.lang.Override
    public int getHotLuckyCount() {
      // Returns 0 until an element is added or parsed.
      return hotLucky_.size();
    }
    /**
     * <code>repeated .HotLucky hotLucky = 7;</code>
     */
    @java.lang.Override
    public HotLuckyOuterClass.HotLucky getHotLucky(int index) {
      // Throws when index is outside 0..count-1.
      return hotLucky_.get(index);
    }
    /**
     * <code>repeated .HotLucky hotLucky = 7;</code>
     */
    public HotLuckyOuterClass.HotLuckyOrBuilder getHotLuckyOrBuilder(
        int index) {
      return hotLucky_.get(index);
    }
    /**
     * Swaps a frozen or shared list for a mutable copy once. Every hotLucky_ mutator must call it
     * before writing.
     */
    private void ensureHotLuckyIsMutable() {
      if (!hotLucky_.isModifiable()) {
        hotLucky_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(hotLucky_);
       }
    }

    /**
     * <code>repeated .HotLucky hotLucky = 7;</code>
     */
    private void setHotLucky(
        int index, HotLuckyOuterClass.HotLucky value) {
      // Null values are refused before any copy or change happens.
      if (value == null) {
        throw new NullPointerException();
      }
  ensureHotLuckyIsMutable();
      // Overwrites an existing position only; it does not append.
      hotLucky_.set(index, value);
    }
    /**
     * <code>repeated .HotLucky hotLucky = 7;</code>
     */
    private void setHotLucky(
        int index, HotLuckyOuterClass.HotLucky.Builder builderForValue) {
      ensureHotLuckyIsMutable();
      // Stores the message built at this moment from builderForValue.
      hotLucky_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .HotLucky hotLucky = 7;</code>
     */
    private void addHotLucky(HotLuckyOuterClass.HotLucky value) {
      if (value == null) {
        throw new NullPointerException();
      }
  ensureHotLuckyIsMutable();
      // Appends, which fixes this element's place in the output order.
      hotLucky_.add(value);
    }
    /**
     * <code>repeated .HotLucky hotLucky = 7;</code>
     */
    private void addHotLucky(
        int index, HotLuckyOuterClass.HotLucky value) {
      if (value == null) {
        throw new NullPointerException();
      }
  ensureHotLuckyIsMutable();
      // Shifts later elements up. An index equal to the size appends, and a larger one throws.
      hotLucky_.add(index, value);
    }
    /**
     * <code>repeated .HotLucky hotLucky = 7;</code>
     */
    private void addHotLucky(
        HotLuckyOuterClass.HotLucky.Builder builderForValue) {
      ensureHotLuckyIsMutable();
      hotLucky_.add(builderForValue.build());
    }
    /**
     * <code>repeated .HotLucky hotLucky = 7;</code>
     */
    private void addHotLucky(
        int index, HotLuckyOuterClass.HotLucky.Builder builderForValue) {
      ensureHotLuckyIsMutable();
      // Builds now, then inserts at index using the same shifting rule.
      hotLucky_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .HotLucky hotLucky = 7;</code>
     */
    private void addAllHotLucky(
        Iterable<? extends HotLuckyOuterClass.HotLucky> values) {
      ensureHotLuckyIsMutable();
      // Appends every value after the current elements in iteration order.
      com.google.protobuf.AbstractMessageLite
          .addAll(values, hotLucky_);
    }
    /**
     * <code>repeated .HotLucky hotLucky = 7;</code>
     */
    private void clearHotLucky() {
      // Reassigns to the shared empty list rather than clearing in place, so frozen lists stay
      // intact.
      hotLucky_ = emptyProtobufList();
    }
    /**
     * <code>repeated .HotLucky hotLucky = 7;</code>
     */
    private void removeHotLucky(int index) {
      ensureHotLuckyIsMutable();
      // Later elements move down one position.
      hotLucky_.remove(index);
    }

    /**
     * Field 8 holds nested messages, so its tag is 8<<3|2 = 66.
     */
    public static final int HISTORYLUCKY_FIELD_NUMBER = 8;
    /**
     * Ordered HistoryLucky elements. It must be made mutable through ensureHistoryLuckyIsMutable
     * before any change.
     */
    private com.google.protobuf.Internal.ProtobufList<HistoryLuckyOuterClass.HistoryLucky> historyLucky_;
    /**
     * <code>repeated .HistoryLucky historyLucky = 8;</code>
     */
    @java.lang.Override
    public java.util.List<HistoryLuckyOuterClass.HistoryLucky> getHistoryLuckyList() {
      // Returns the live field. Builder callers get it wrapped read-only.
      return historyLucky_;
    }
    /**
     * <code>repeated .HistoryLucky historyLucky = 8;</code>
     */
    public java.util.List<? extends HistoryLuckyOuterClass.HistoryLuckyOrBuilder> 
        getHistoryLuckyOrBuilderList() {
      return historyLucky_;
    }
    /**
     * <code>repeated .HistoryLucky historyLucky = 8;</code>
     */
    @java.lang.Override
    public int getHistoryLuckyCount() {
      // Returns 0 for a message with no history entries.
      return historyLucky_.size();
    }
    /**
     * <code>repeated .HistoryLucky historyLucky = 8;</code>
     */
    @java.lang.Override
    public HistoryLuckyOuterClass.HistoryLucky getHistoryLucky(int index) {
      // Uses List.get, so an out-of-range index throws.
      return historyLucky_.get(index);
    }
    /**
     * <code>repeated .HistoryLucky historyLucky = 8;</code>
     */
    public HistoryLuckyOuterClass.HistoryLuckyOrBuilder getHistoryLuckyOrBuilder(
        int index) {
      return historyLucky_.get(index);
    }
    /**
     * Copies on the first write, so the shared empty list and frozen lists are never written.
     */
    private void ensureHistoryLuckyIsMutable() {
      if (!historyLucky_.isModifiable()) {
        historyLucky_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(historyLucky_);
       }
    }

    /**
     * <code>repeated .HistoryLucky historyLucky = 8;</code>
     */
    private void setHistoryLucky(
        int index, HistoryLuckyOuterClass.HistoryLucky value) {
      // A null value throws here, before the list is copied or changed.
      if (value == null) {
        throw new NullPointerException();
      }
  ensureHistoryLuckyIsMutable();
      // Only replaces an element that already exists.
      historyLucky_.set(index, value);
    }
    /**
     * <code>repeated .HistoryLucky historyLucky = 8;</code>
     */
    private void setHistoryLucky(
        int index, HistoryLuckyOuterClass.HistoryLucky.Builder builderForValue) {
      ensureHistoryLuckyIsMutable();
      historyLucky_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .HistoryLucky historyLucky = 8;</code>
     */
    private void addHistoryLucky(HistoryLuckyOuterClass.HistoryLucky value) {
      if (value == null) {
        throw new NullPointerException();
      }
  ensureHistoryLuckyIsMutable();
      // Appends at the end. writeTo emits elements in this order.
      historyLucky_.add(value);
    }
    /**
     * <code>repeated .HistoryLucky historyLucky = 8;</code>
     */
    private void addHistoryLucky(
        int index, HistoryLuckyOuterClass.HistoryLucky value) {
      if (value == null) {
        throw new NullPointerException();
      }
  ensureHistoryLuckyIsMutable();
      // Inserts and shifts. For example, adding x at 0 to [a] gives [x, a].
      historyLucky_.add(index, value);
    }
    /**
     * <code>repeated .HistoryLucky historyLucky = 8;</code>
     */
    private void addHistoryLucky(
        HistoryLuckyOuterClass.HistoryLucky.Builder builderForValue) {
      ensureHistoryLuckyIsMutable();
      historyLucky_.add(builderForValue.build());
    }
    /**
     * <code>repeated .HistoryLucky historyLucky = 8;</code>
     */
    private void addHistoryLucky(
        int index, HistoryLuckyOuterClass.HistoryLucky.Builder builderForValue) {
      ensureHistoryLuckyIsMutable();
      historyLucky_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .HistoryLucky historyLucky = 8;</code>
     */
    private void addAllHistoryLucky(
        Iterable<? extends HistoryLuckyOuterClass.HistoryLucky> values) {
      ensureHistoryLuckyIsMutable();
      // Bulk append, in the order the Iterable yields values.
      com.google.protobuf.AbstractMessageLite
          .addAll(values, historyLucky_);
    }
    /**
     * <code>repeated .HistoryLucky historyLucky = 8;</code>
     */
    private void clearHistoryLucky() {
      // Drops all elements by pointing back at the shared empty list.
      historyLucky_ = emptyProtobufList();
    }
    /**
     * <code>repeated .HistoryLucky historyLucky = 8;</code>
     */
    private void removeHistoryLucky(int index) {
      ensureHistoryLuckyIsMutable();
      // Removes by position, shifting later elements down.
      historyLucky_.remove(index);
    }

    /**
     * Field 9 holds nested messages, so its tag is 9<<3|2 = 74.
     */
    public static final int NEWLIST_FIELD_NUMBER = 9;
    /**
     * Ordered NewList elements. Writes must go through ensureNewListIsMutable.
     */
    private com.google.protobuf.Internal.ProtobufList<NewListOuterClass.NewList> newList_;
    /**
     * <code>repeated .NewList newList = 9;</code>
     */
    @java.lang.Override
    public java.util.List<NewListOuterClass.NewList> getNewListList() {
      return newList_;
    }
    /**
     * <code>repeated .NewList newList = 9;</code>
     */
    public java.util.List<? extends NewListOuterClass.NewListOrBuilder> 
        getNewListOrBuilderList() {
      return newList_;
    }
    /**
     * <code>repeated .NewList newList = 9;</code>
     */
    @java.lang.Override
    public int getNewListCount() {
      // Element count, used by writeTo and getSerializedSize to loop over the records.
      return newList_.size();
    }
    /**
     * <code>repeated .NewList newList = 9;</code>
     */
    @java.lang.Override
    public NewListOuterClass.NewList getNewList(int index) {
      // Throws on an index outside the list.
      return newList_.get(index);
    }
    /**
     * <code>repeated .NewList newList = 9;</code>
     */
    public NewListOuterClass.NewListOrBuilder getNewListOrBuilder(
        int index) {
      return newList_.get(index);
    }
    /**
     * Replaces a shared or frozen list with a mutable copy; once the list is modifiable, it does
     * nothing.
     */
    private void ensureNewListIsMutable() {
      if (!newList_.isModifiable()) {
        newList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(newList_);
       }
    }

    /**
     * <code>repeated .NewList newList = 9;</code>
     */
    private void setNewList(
        int index, NewListOuterClass.NewList value) {
      // Refuses null, leaving the list unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
  ensureNewListIsMutable();
      newList_.set(index, value);
    }
    /**
     * <code>repeated .NewList newList = 9;</code>
     */
    private void setNewList(
        int index, NewListOuterClass.NewList.Builder builderForValue) {
      ensureNewListIsMutable();
      newList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .NewList newList = 9;</code>
     */
    private void addNewList(NewListOuterClass.NewList value) {
      if (value == null) {
        throw new NullPointerException();
      }
  ensureNewListIsMutable();
      // Appends, keeping wire order the same as insertion order.
      newList_.add(value);
    }
    /**
     * <code>repeated .NewList newList = 9;</code>
     */
    private void addNewList(
        int index, NewListOuterClass.NewList value) {
      if (value == null) {
        throw new NullPointerException();
      }
  ensureNewListIsMutable();
      // Positional insert. Everything at or after index moves up by one.
      newList_.add(index, value);
    }
    /**
     * <code>repeated .NewList newList = 9;</code>
     */
    private void addNewList(
        NewListOuterClass.NewList.Builder builderForValue) {
      ensureNewListIsMutable();
      newList_.add(builderForValue.build());
    }
    /**
     * <code>repeated .NewList newList = 9;</code>
     */
    private void addNewList(
        int index, NewListOuterClass.NewList.Builder builderForValue) {
      ensureNewListIsMutable();
      newList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .NewList newList = 9;</code>
     */
    private void addAllNewList(
        Iterable<? extends NewListOuterClass.NewList> values) {
      ensureNewListIsMutable();
      // Appends all values after the existing ones.
      com.google.protobuf.AbstractMessageLite
          .addAll(values, newList_);
    }
    /**
     * <code>repeated .NewList newList = 9;</code>
     */
    private void clearNewList() {
      // Back to the shared empty list; nothing already stored is mutated.
      newList_ = emptyProtobufList();
    }
    /**
     * <code>repeated .NewList newList = 9;</code>
     */
    private void removeNewList(int index) {
      ensureNewListIsMutable();
      // Removes by index and shifts the tail down.
      newList_.remove(index);
    }

    /**
     * Field 10 holds nested messages, so its tag is 10<<3|2 = 82.
     */
    public static final int CATEGORYLIST_FIELD_NUMBER = 10;
    /**
     * Ordered CategoryList elements, copied on first write by ensureCategoryListIsMutable.
     */
    private com.google.protobuf.Internal.ProtobufList<CategoryListOuterClass.CategoryList> categoryList_;
    /**
     * <code>repeated .CategoryList categoryList = 10;</code>
     */
    @java.lang.Override
    public java.util.List<CategoryListOuterClass.CategoryList> getCategoryListList() {
      return categoryList_;
    }
    /**
     * <code>repeated .CategoryList categoryList = 10;</code>
     */
    public java.util.List<? extends CategoryListOuterClass.CategoryListOrBuilder> 
        getCategoryListOrBuilderList() {
      return categoryList_;
    }
    /**
     * <code>repeated .CategoryList categoryList = 10;</code>
     */
    @java.lang.Override
    public int getCategoryListCount() {
      // Returns 0 until elements arrive through the builder or the parser.
      return categoryList_.size();
    }
    /**
     * <code>repeated .CategoryList categoryList = 10;</code>
     */
    @java.lang.Override
    public CategoryListOuterClass.CategoryList getCategoryList(int index) {
      // Uses List.get bounds, 0..count-1.
      return categoryList_.get(index);
    }
    /**
     * <code>repeated .CategoryList categoryList = 10;</code>
     */
    public CategoryListOuterClass.CategoryListOrBuilder getCategoryListOrBuilder(
        int index) {
      return categoryList_.get(index);
    }
    /**
     * Copies before the first change, so DEFAULT_INSTANCE's empty list and frozen lists stay as
     * they are.
     */
    private void ensureCategoryListIsMutable() {
      if (!categoryList_.isModifiable()) {
        categoryList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(categoryList_);
       }
    }

    /**
     * <code>repeated .CategoryList categoryList = 10;</code>
     */
    private void setCategoryList(
        int index, CategoryListOuterClass.CategoryList value) {
      // Null is refused before any copy happens.
      if (value == null) {
        throw new NullPointerException();
      }
  ensureCategoryListIsMutable();
      categoryList_.set(index, value);
    }
    /**
     * <code>repeated .CategoryList categoryList = 10;</code>
     */
    private void setCategoryList(
        int index, CategoryListOuterClass.CategoryList.Builder builderForValue) {
      ensureCategoryListIsMutable();
      categoryList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .CategoryList categoryList = 10;</code>
     */
    private void addCategoryList(CategoryListOuterClass.CategoryList value) {
      if (value == null) {
        throw new NullPointerException();
      }
  ensureCategoryListIsMutable();
      // Appends at the end.
      categoryList_.add(value);
    }
    /**
     * <code>repeated .CategoryList categoryList = 10;</code>
     */
    private void addCategoryList(
        int index, CategoryListOuterClass.CategoryList value) {
      if (value == null) {
        throw new NullPointerException();
      }
  ensureCategoryListIsMutable();
      // Inserts and shifts later elements. An index greater than the size throws.
      categoryList_.add(index, value);
    }
    /**
     * <code>repeated .CategoryList categoryList = 10;</code>
     */
    private void addCategoryList(
        CategoryListOuterClass.CategoryList.Builder builderForValue) {
      ensureCategoryListIsMutable();
      categoryList_.add(builderForValue.build());
    }
    /**
     * <code>repeated .CategoryList categoryList = 10;</code>
     */
    private void addCategoryList(
        int index, CategoryListOuterClass.CategoryList.Builder builderForValue) {
      ensureCategoryListIsMutable();
      categoryList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .CategoryList categoryList = 10;</code>
     */
    private void addAllCategoryList(
        Iterable<? extends CategoryListOuterClass.CategoryList> values) {
      ensureCategoryListIsMutable();
      // Appends all values in iteration order.
      com.google.protobuf.AbstractMessageLite
          .addAll(values, categoryList_);
    }
    /**
     * <code>repeated .CategoryList categoryList = 10;</code>
     */
    private void clearCategoryList() {
      // Resets to the shared empty list rather than clearing in place.
      categoryList_ = emptyProtobufList();
    }
    /**
     * <code>repeated .CategoryList categoryList = 10;</code>
     */
    private void removeCategoryList(int index) {
      ensureCategoryListIsMutable();
      // Removes by position.
      categoryList_.remove(index);
    }

    /**
     * Writes fields in ascending number order. A scalar is written only when nonzero, each list
     * element becomes its own tagged, length-prefixed record, and an empty list writes nothing.
     * Every write here must have a matching compute call in getSerializedSize; otherwise the
     * length prefix an enclosing message writes from that size will not match these bytes.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // A code of 0 produces no bytes, so a reader cannot tell 0 from absent.
      if (code_ != 0) {
        output.writeInt32(1, code_);
      }
      // Writes one record per element. For example, three ShowList elements give three tag-18
      // records, each followed by its length and its own bytes.
      for (int i = 0; i < showList_.size(); i++) {
        output.writeMessage(2, showList_.get(i));
      }
      // Writes nothing for a zero count. Any nonzero int, including negative ones, goes out as an
      // unsigned varint.
      if (cartCount_ != 0) {
        output.writeUInt32(5, cartCount_);
      }
      if (orderCount_ != 0) {
        output.writeUInt32(6, orderCount_);
      }
      // Emits field 7 records in list order, after the scalar fields 5 and 6.
      for (int i = 0; i < hotLucky_.size(); i++) {
        output.writeMessage(7, hotLucky_.get(i));
      }
      for (int i = 0; i < historyLucky_.size(); i++) {
        output.writeMessage(8, historyLucky_.get(i));
      }
      for (int i = 0; i < newList_.size(); i++) {
        output.writeMessage(9, newList_.get(i));
      }
      // Emits the last field. Nothing follows it, and the message has no end marker of its own.
      for (int i = 0; i < categoryList_.size(); i++) {
        output.writeMessage(10, categoryList_.get(i));
      }
    }

    /**
     * Returns the byte count writeTo would produce. The result is cached in
     * memoizedSerializedSize, where -1 means not yet computed, and from then on the cached value
     * is returned without rescanning the fields.
     */
    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Counts the tag byte plus the varint. For example, code 1 costs 1 + 1 = 2 bytes, and code
      // -1 costs 1 + 10 = 11 bytes because of sign extension.
      if (code_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, code_);
      }
      // computeMessageSize adds the tag, the length varint and the element's own size. For
      // example, a 3-byte element costs 1 + 1 + 3 = 5 bytes.
      for (int i = 0; i < showList_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, showList_.get(i));
      }
      // For example, cartCount 300 costs 1 tag byte plus 2 varint bytes (300 needs more than 7
      // bits), 3 in all. A negative value costs 1 + 5.
      if (cartCount_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(5, cartCount_);
      }
      if (orderCount_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(6, orderCount_);
      }
      // Each element is counted separately, in step with the per-element loop in writeTo.
      for (int i = 0; i < hotLucky_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, hotLucky_.get(i));
      }
      for (int i = 0; i < historyLucky_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, historyLucky_.get(i));
      }
      for (int i = 0; i < newList_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, newList_.get(i));
      }
      for (int i = 0; i < categoryList_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(10, categoryList_.get(i));
      }
      // Saved before returning, so later calls, and the length prefix an enclosing message writes,
      // reuse it.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype. The library
     * creates a fresh instance, fills it through MERGE_FROM_STREAM, and reports malformed bytes as
     * InvalidProtocolBufferException.
     */
    public static HomeConfig parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * extensionRegistry ends up as the second argument of the stream branch, which passes it to
     * each nested readMessage call.
     */
    public static HomeConfig parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses the whole array as a single message; trailing bytes are read as more fields.
     */
    public static HomeConfig parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HomeConfig parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads to the end of the stream, so the stream must hold only this message. Use
     * parseDelimitedFrom to read several from one stream.
     */
    public static HomeConfig parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HomeConfig parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length first and then only that many bytes, so further messages can follow in
     * the same stream.
     */
    public static HomeConfig parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static HomeConfig parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from a CodedInputStream that is already open, for callers managing their own input.
     */
    public static HomeConfig parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HomeConfig parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the frozen default, so a new builder holds all-zero scalars and empty lists.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's fields in through mergeFrom, which reaches the VISIT branch. Nonzero
     * scalars replace the builder's zeros, and the prototype's list elements are appended to the
     * empty lists.
     */
    public static Builder newBuilder(com.example.asus.gbzhitong.Home.HomeConfig prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Home.HomeConfig}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          HomeConfig, Builder> implements
        // @@protoc_insertion_point(builder_implements:Home.HomeConfig)
        HomeConfigOrBuilder {
      // Construct using com.example.asus.gbzhitong.Home.HomeConfig.newBuilder()
      private Builder() {
        // Passes DEFAULT_INSTANCE to the library builder, which uses it to supply the instance
        // that the methods below read and change.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 code = 1;</code>
       * @return The code.
       */
      @java.lang.Override
      public int getCode() {
        // Reads go straight to the held instance, with no copy.
        return instance.getCode();
      }
      /**
       * <code>int32 code = 1;</code>
       * @param value The code to set.
       * @return This builder for chaining.
       */
      public Builder setCode(int value) {
        // copyOnWrite must run before the change. If build() has already handed out the held
        // instance, the builder first gets a fresh copy, so the built message stays unchanged.
        copyOnWrite();
        // Delegates to the message's private setter; the builder keeps no field values of its own.
        instance.setCode(value);
        return this;
      }
      /**
       * <code>int32 code = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearCode() {
        copyOnWrite();
        // Resets through the instance, after the same copy step as the setter.
        instance.clearCode();
        return this;
      }

      /**
       * <code>repeated .ShowList showList = 2;</code>
       */
      @java.lang.Override
      public java.util.List<ShowListOuterClass.ShowList> getShowListList() {
        // Wrapped read-only, so callers cannot edit the instance's list directly and skip
        // copyOnWrite.
        return java.util.Collections.unmodifiableList(
            instance.getShowListList());
      }
      /**
       * <code>repeated .ShowList showList = 2;</code>
       */
      @java.lang.Override
      public int getShowListCount() {
        // Reads the count without copying anything.
        return instance.getShowListCount();
      }/**
       * <code>repeated .ShowList showList = 2;</code>
       */
      @java.lang.Override
      public ShowListOuterClass.ShowList getShowList(int index) {
        return instance.getShowList(index);
      }
      /**
       * <code>repeated .ShowList showList = 2;</code>
       */
      public Builder setShowList(
          int index, ShowListOuterClass.ShowList value) {
        // A null value passes copyOnWrite, then throws in the private setter, leaving the list
        // unchanged.
        copyOnWrite();
        instance.setShowList(index, value);
        return this;
      }
      /**
       * <code>repeated .ShowList showList = 2;</code>
       */
      public Builder setShowList(
          int index, ShowListOuterClass.ShowList.Builder builderForValue) {
        copyOnWrite();
        // The element is built inside the instance's setter at the moment of this call.
        instance.setShowList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .ShowList showList = 2;</code>
       */
      public Builder addShowList(ShowListOuterClass.ShowList value) {
        copyOnWrite();
        // Returns this for chaining. For example, newBuilder().addShowList(a).addShowList(b) ends
        // with the list [a, b].
        instance.addShowList(value);
        return this;
      }
      /**
       * <code>repeated .ShowList showList = 2;</code>
       */
      public Builder addShowList(
          int index, ShowListOuterClass.ShowList value) {
        copyOnWrite();
        // Inserts with the shifting rule of the private addShowList(index, value).
        instance.addShowList(index, value);
        return this;
      }
      /**
       * <code>repeated .ShowList showList = 2;</code>
       */
      public Builder addShowList(
          ShowListOuterClass.ShowList.Builder builderForValue) {
        copyOnWrite();
        instance.addShowList(builderForValue);
        return this;
      }
      /**
       * <code>repeated .ShowList showList = 2;</code>
       */
      public Builder addShowList(
          int index, ShowListOuterClass.ShowList.Builder builderForValue) {
        copyOnWrite();
        instance.addShowList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .ShowList showList = 2;</code>
       */
      public Builder addAllShowList(
          Iterable<? extends ShowListOuterClass.ShowList> values) {
        copyOnWrite();
        // Appends all values after any already in the builder.
        instance.addAllShowList(values);
        return this;
      }
      /**
       * <code>repeated .ShowList showList = 2;</code>
       */
      public Builder clearShowList() {
        copyOnWrite();
        // Empties field 2 only; the other fields keep their values.
        instance.clearShowList();
        return this;
      }
      /**
       * <code>repeated .ShowList showList = 2;</code>
       */
      public Builder removeShowList(int index) {
        copyOnWrite();
        // Removes one element by position, after the copy step.
        instance.removeShowList(index);
        return this;
      }

      /**
       * <code>uint32 cartCount = 5;</code>
       * @return The cartCount.
       */
      @java.lang.Override
      public int getCartCount() {
        // May return a negative int for unsigned wire values of 2^31 and above.
        return instance.getCartCount();
      }
      /**
       * <code>uint32 cartCount = 5;</code>
       * @param value The cartCount to set.
       * @return This builder for chaining.
       */
      public Builder setCartCount(int value) {
        copyOnWrite();
        // Any int is accepted; the unsigned interpretation happens only on the wire.
        instance.setCartCount(value);
        return this;
      }
      /**
       * <code>uint32 cartCount = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearCartCount() {
        copyOnWrite();
        // Clears the field to 0, which is then omitted from the output.
        instance.clearCartCount();
        return this;
      }

      /**
       * <code>uint32 orderCount = 6;</code>
       * @return The orderCount.
       */
      @java.lang.Override
      public int getOrderCount() {
        // Returns the raw bits of the unsigned counter.
        return instance.getOrderCount();
      }
      /**
       * <code>uint32 orderCount = 6;</code>
       * @param value The orderCount to set.
       * @return This builder for chaining.
       */
      public Builder setOrderCount(int value) {
        copyOnWrite();
        // Copies first, then stores the value unchanged.
        instance.setOrderCount(value);
        return this;
      }
      /**
       * <code>uint32 orderCount = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearOrderCount() {
        copyOnWrite();
        instance.clearOrderCount();
        return this;
      }

      /**
       * <code>repeated .HotLucky hotLucky = 7;</code>
       */
      @java.lang.Override
      public java.util.List<HotLuckyOuterClass.HotLucky> getHotLuckyList() {
        // Read-only view of the hotLucky elements, which keeps writes on the copyOnWrite path.
        return java.util.Collections.unmodifiableList(
            instance.getHotLuckyList());
      }
      /**
       * <code>repeated .HotLucky hotLucky = 7;</code>
       */
      @java.lang.Override
      public int getHotLuckyCount() {
        return instance.getHotLuckyCount();
      }/**
       * <code>repeated .HotLucky hotLucky = 7;</code>
       */
      @java.lang.Override
      public HotLuckyOuterClass.HotLucky getHotLucky(int index) {
        return instance.getHotLucky(index);
      }
      /**
       * <code>repeated .HotLucky hotLucky = 7;</code>
       */
      public Builder setHotLucky(
          int index, HotLuckyOuterClass.HotLucky value) {
        copyOnWrite();
        // Index must already exist, and value must not be null.
        instance.setHotLucky(index, value);
        return this;
      }
      /**
       * <code>repeated .HotLucky hotLucky = 7;</code>
       */
      public Builder setHotLucky(
          int index, HotLuckyOuterClass.HotLucky.Builder builderForValue) {
        copyOnWrite();
        instance.setHotLucky(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .HotLucky hotLucky = 7;</code>
       */
      public Builder addHotLucky(HotLuckyOuterClass.HotLucky value) {
        copyOnWrite();
        // Appends, after the copy step.
        instance.addHotLucky(value);
        return this;
      }
      /**
       * <code>repeated .HotLucky hotLucky = 7;</code>
       */
      public Builder addHotLucky(
          int index, HotLuckyOuterClass.HotLucky value) {
        copyOnWrite();
        instance.addHotLucky(index, value);
        return this;
      }
      /**
       * <code>repeated .HotLucky hotLucky = 7;</code>
       */
      public Builder addHotLucky(
          HotLuckyOuterClass.HotLucky.Builder builderForValue) {
        copyOnWrite();
        instance.addHotLucky(builderForValue);
        return this;
      }
      /**
       * <code>repeated .HotLucky hotLucky = 7;</code>
       */
      public Builder addHotLucky(
          int index, HotLuckyOuterClass.HotLucky.Builder builderForValue) {
        copyOnWrite();
        instance.addHotLucky(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .HotLucky hotLucky = 7;</code>
       */
      public Builder addAllHotLucky(
          Iterable<? extends HotLuckyOuterClass.HotLucky> values) {
        copyOnWrite();
        // Bulk append through the instance's addAllHotLucky.
        instance.addAllHotLucky(values);
        return this;
      }
      /**
       * <code>repeated .HotLucky hotLucky = 7;</code>
       */
      public Builder clearHotLucky() {
        copyOnWrite();
        // Points field 7 back at the shared empty list.
        instance.clearHotLucky();
        return this;
      }
      /**
       * <code>repeated .HotLucky hotLucky = 7;</code>
       */
      public Builder removeHotLucky(int index) {
        copyOnWrite();
        instance.removeHotLucky(index);
        return this;
      }

      /**
       * <code>repeated .HistoryLucky historyLucky = 8;</code>
       */
      @java.lang.Override
      public java.util.List<HistoryLuckyOuterClass.HistoryLucky> getHistoryLuckyList() {
        // Unmodifiable wrapper around the instance's historyLucky list.
        return java.util.Collections.unmodifiableList(
            instance.getHistoryLuckyList());
      }
      /**
       * <code>repeated .HistoryLucky historyLucky = 8;</code>
       */
      @java.lang.Override
      public int getHistoryLuckyCount() {
        return instance.getHistoryLuckyCount();
      }/**
       * <code>repeated .HistoryLucky historyLucky = 8;</code>
       */
      @java.lang.Override
      public HistoryLuckyOuterClass.HistoryLucky getHistoryLucky(int index) {
        return instance.getHistoryLucky(index);
      }
      /**
       * <code>repeated .HistoryLucky historyLucky = 8;</code>
       */
      public Builder setHistoryLucky(
          int index, HistoryLuckyOuterClass.HistoryLucky value) {
        copyOnWrite();
        // Replaces in place. A null value or an out-of-range index throws after copyOnWrite.
        instance.setHistoryLucky(index, value);
        return this;
      }
      /**
       * <code>repeated .HistoryLucky historyLucky = 8;</code>
       */
      public Builder setHistoryLucky(
          int index, HistoryLuckyOuterClass.HistoryLucky.Builder builderForValue) {
        copyOnWrite();
        instance.setHistoryLucky(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .HistoryLucky historyLucky = 8;</code>
       */
      public Builder addHistoryLucky(HistoryLuckyOuterClass.HistoryLucky value) {
        copyOnWrite();
        // Appends one element at the end of field 8.
        instance.addHistoryLucky(value);
        return this;
      }
      /**
       * <code>repeated .HistoryLucky historyLucky = 8;</code>
       */
      public Builder addHistoryLucky(
          int index, HistoryLuckyOuterClass.HistoryLucky value) {
        copyOnWrite();
        instance.addHistoryLucky(index, value);
        return this;
      }
      /**
       * <code>repeated .HistoryLucky historyLucky = 8;</code>
       */
      public Builder addHistoryLucky(
          HistoryLuckyOuterClass.HistoryLucky.Builder builderForValue) {
        copyOnWrite();
        instance.addHistoryLucky(builderForValue);
        return this;
      }
      /**
       * <code>repeated .HistoryLucky historyLucky = 8;</code>
       */
      public Builder addHistoryLucky(
          int index, HistoryLuckyOuterClass.HistoryLucky.Builder builderForValue) {
        copyOnWrite();
        instance.addHistoryLucky(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .HistoryLucky historyLucky = 8;</code>
       */
      public Builder addAllHistoryLucky(
          Iterable<? extends HistoryLuckyOuterClass.HistoryLucky> values) {
        copyOnWrite();
        // Adds all values in order.
        instance.addAllHistoryLucky(values);
        return this;
      }
      /**
       * <code>repeated .HistoryLucky historyLucky = 8;</code>
       */
      public Builder clearHistoryLucky() {
        copyOnWrite();
        // Drops every historyLucky element without touching other fields.
        instance.clearHistoryLucky();
        return this;
      }
      /**
       * <code>repeated .HistoryLucky historyLucky = 8;</code>
       */
      public Builder removeHistoryLucky(int index) {
        copyOnWrite();
        instance.removeHistoryLucky(index);
        return this;
      }

      /**
       * <code>repeated .NewList newList = 9;</code>
       */
      @java.lang.Override
      public java.util.List<NewListOuterClass.NewList> getNewListList() {
        // Read-only view, so changes must go through the builder.
        return java.util.Collections.unmodifiableList(
            instance.getNewListList());
      }
      /**
       * <code>repeated .NewList newList = 9;</code>
       */
      @java.lang.Override
      public int getNewListCount() {
        return instance.getNewListCount();
      }/**
       * <code>repeated .NewList newList = 9;</code>
       */
      @java.lang.Override
      public NewListOuterClass.NewList getNewList(int index) {
        return instance.getNewList(index);
      }
      /**
       * <code>repeated .NewList newList = 9;</code>
       */
      public Builder setNewList(
          int index, NewListOuterClass.NewList value) {
        copyOnWrite();
        instance.setNewList(index, value);
        return this;
      }
      /**
       * <code>repeated .NewList newList = 9;</code>
       */
      public Builder setNewList(
          int index, NewListOuterClass.NewList.Builder builderForValue) {
        copyOnWrite();
        instance.setNewList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .NewList newList = 9;</code>
       */
      public Builder addNewList(NewListOuterClass.NewList value) {
        copyOnWrite();
        // Appends to field 9, after the copy step.
        instance.addNewList(value);
        return this;
      }
      /**
       * <code>repeated .NewList newList = 9;</code>
       */
      public Builder addNewList(
          int index, NewListOuterClass.NewList value) {
        copyOnWrite();
        // Inserts at index and shifts later elements.
        instance.addNewList(index, value);
        return this;
      }
      /**
       * <code>repeated .NewList newList = 9;</code>
       */
      public Builder addNewList(
          NewListOuterClass.NewList.Builder builderForValue) {
        copyOnWrite();
        instance.addNewList(builderForValue);
        return this;
      }
      /**
       * <code>repeated .NewList newList = 9;</code>
       */
      public Builder addNewList(
          int index, NewListOuterClass.NewList.Builder builderForValue) {
        copyOnWrite();
        instance.addNewList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .NewList newList = 9;</code>
       */
      public Builder addAllNewList(
          Iterable<? extends NewListOuterClass.NewList> values) {
        copyOnWrite();
        instance.addAllNewList(values);
        return this;
      }
      /**
       * <code>repeated .NewList newList = 9;</code>
       */
      public Builder clearNewList() {
        copyOnWrite();
        // Resets field 9 to empty.
        instance.clearNewList();
        return this;
      }
      /**
       * <code>repeated .NewList newList = 9;</code>
       */
      public Builder removeNewList(int index) {
        copyOnWrite();
        instance.removeNewList(index);
        return this;
      }

      /**
       * <code>repeated .CategoryList categoryList = 10;</code>
       */
      @java.lang.Override
      public java.util.List<CategoryListOuterClass.CategoryList> getCategoryListList() {
        // Unmodifiable view of the categoryList elements.
        return java.util.Collections.unmodifiableList(
            instance.getCategoryListList());
      }
      /**
       * <code>repeated .CategoryList categoryList = 10;</code>
       */
      @java.lang.Override
      public int getCategoryListCount() {
        return instance.getCategoryListCount();
      }/**
       * <code>repeated .CategoryList categoryList = 10;</code>
       */
      @java.lang.Override
      public CategoryListOuterClass.CategoryList getCategoryList(int index) {
        return instance.getCategoryList(index);
      }
      /**
       * <code>repeated .CategoryList categoryList = 10;</code>
       */
      public Builder setCategoryList(
          int index, CategoryListOuterClass.CategoryList value) {
        copyOnWrite();
        instance.setCategoryList(index, value);
        return this;
      }
      /**
       * <code>repeated .CategoryList categoryList = 10;</code>
       */
      public Builder setCategoryList(
          int index, CategoryListOuterClass.CategoryList.Builder builderForValue) {
        copyOnWrite();
        instance.setCategoryList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .CategoryList categoryList = 10;</code>
       */
      public Builder addCategoryList(CategoryListOuterClass.CategoryList value) {
        copyOnWrite();
        // Appends to field 10.
        instance.addCategoryList(value);
        return this;
      }
      /**
       * <code>repeated .CategoryList categoryList = 10;</code>
       */
      public Builder addCategoryList(
          int index, CategoryListOuterClass.CategoryList value) {
        copyOnWrite();
        instance.addCategoryList(index, value);
        return this;
      }
      /**
       * <code>repeated .CategoryList categoryList = 10;</code>
       */
      public Builder addCategoryList(
          CategoryListOuterClass.CategoryList.Builder builderForValue) {
        copyOnWrite();
        instance.addCategoryList(builderForValue);
        return this;
      }
      /**
       * <code>repeated .CategoryList categoryList = 10;</code>
       */
      public Builder addCategoryList(
          int index, CategoryListOuterClass.CategoryList.Builder builderForValue) {
        copyOnWrite();
        instance.addCategoryList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .CategoryList categoryList = 10;</code>
       */
      public Builder addAllCategoryList(
          Iterable<? extends CategoryListOuterClass.CategoryList> values) {
        copyOnWrite();
        // Appends all values in iteration order.
        instance.addAllCategoryList(values);
        return this;
      }
      /**
       * <code>repeated .CategoryList categoryList = 10;</code>
       */
      public Builder clearCategoryList() {
        copyOnWrite();
        instance.clearCategoryList();
        return this;
      }
      /**
       * <code>repeated .CategoryList categoryList = 10;</code>
       */
      public Builder removeCategoryList(int index) {
        copyOnWrite();
        // Removes by position, after copyOnWrite.
        instance.removeCategoryList(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:Home.HomeConfig)
    }
    /**
     * Single entry point the library calls for type-specific work, chosen by the MethodToInvoke
     * value. What arg0 and arg1 hold depends on the branch: a visitor and another message for
     * VISIT, an input stream and a registry for MERGE_FROM_STREAM.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A new, unfrozen message with empty lists, which the library fills during parsing or
          // copying.
          return new com.example.asus.gbzhitong.Home.HomeConfig();
        }
      case IS_INITIALIZED: {
          // Returns a non-null object without inspecting any field. None of the declared fields is
          // required, so there is nothing to check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes every list so later writes to it throw. From then on, the ensure methods and
          // the parser's isModifiable checks copy before changing anything. Scalars need no
          // freezing, because only the private setters change them.
          showList_.makeImmutable();
          hotLucky_.makeImmutable();
          historyLucky_.makeImmutable();
          newList_.makeImmutable();
          categoryList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          // A fresh Builder, which wraps its own instance.
          return new Builder();
        }
        case VISIT: {
          // arg0 is the visitor that decides how each pair of fields combines, and arg1 is the
          // other message. The result replaces this message's fields.
          Visitor visitor = (Visitor) arg0;
          com.example.asus.gbzhitong.Home.HomeConfig other = (com.example.asus.gbzhitong.Home.HomeConfig) arg1;
          // visitInt receives both values and whether each one is nonzero. With the merge visitor,
          // a nonzero value in other wins: if this holds 5, other 0 leaves 5, and other 7 gives 7.
          code_ = visitor.visitInt(code_ != 0, code_,
              other.code_ != 0, other.code_);
          // With the merge visitor, the lists are concatenated, this message's elements first. For
          // example, [a] merged with [b, c] gives [a, b, c].
          showList_= visitor.visitList(showList_, other.showList_);
          cartCount_ = visitor.visitInt(cartCount_ != 0, cartCount_,
              other.cartCount_ != 0, other.cartCount_);
          // Same rule as code: a zero orderCount in other never overrides a nonzero one here.
          orderCount_ = visitor.visitInt(orderCount_ != 0, orderCount_,
              other.orderCount_ != 0, other.orderCount_);
          hotLucky_= visitor.visitList(hotLucky_, other.hotLucky_);
          historyLucky_= visitor.visitList(historyLucky_, other.historyLucky_);
          newList_= visitor.visitList(newList_, other.newList_);
          categoryList_= visitor.visitList(categoryList_, other.categoryList_);
          // Only a merge ORs in the other message's bits; other visitors leave bitField0_ as it
          // is.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          // Returns this message, now holding the combined fields.
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = 
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          // Loops over tagged records until the end of input. A scalar seen twice keeps the last
          // value, and list elements accumulate in wire order.
          try {
            boolean done = false;
            while (!done) {
              // readTag returns 0 at the end of input, which ends the loop through case 0.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  // A later tag-8 record overwrites an earlier one, so the last code on the wire
                  // wins.
                  code_ = input.readInt32();
                  break;
                }
                case 18: {
                  // The same copy-on-first-write as ensureShowListIsMutable, written inline. The
                  // list may still be the shared empty one when the first element arrives.
                  if (!showList_.isModifiable()) {
                    showList_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(showList_);
                  }
                  // Each tag-18 record is one element. readMessage reads its length prefix, parses
                  // that many bytes with ShowList's parser and appends the result.
                  showList_.add(
                      input.readMessage(ShowListOuterClass.ShowList.parser(), extensionRegistry));
                  break;
                }
                case 40: {

                  // readUInt32 keeps the raw 32 bits, so wire values above 2^31-1 land as negative
                  // ints.
                  cartCount_ = input.readUInt32();
                  break;
                }
                case 48: {

                  // Last occurrence wins, as for code.
                  orderCount_ = input.readUInt32();
                  break;
                }
                case 58: {
                  // Copies the list before the first tag-58 element is added.
                  if (!hotLucky_.isModifiable()) {
                    hotLucky_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(hotLucky_);
                  }
                  // Appends one HotLucky per record, in wire order.
                  hotLucky_.add(
                      input.readMessage(HotLuckyOuterClass.HotLucky.parser(), extensionRegistry));
                  break;
                }
                case 66: {
                  if (!historyLucky_.isModifiable()) {
                    historyLucky_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(historyLucky_);
                  }
                  // Appends one HistoryLucky per tag-66 record.
                  historyLucky_.add(
                      input.readMessage(HistoryLuckyOuterClass.HistoryLucky.parser(), extensionRegistry));
                  break;
                }
                case 74: {
                  if (!newList_.isModifiable()) {
                    newList_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(newList_);
                  }
                  // Appends one NewList per tag-74 record.
                  newList_.add(
                      input.readMessage(NewListOuterClass.NewList.parser(), extensionRegistry));
                  break;
                }
                case 82: {
                  if (!categoryList_.isModifiable()) {
                    categoryList_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(categoryList_);
                  }
                  // Appends one CategoryList per tag-82 record.
                  categoryList_.add(
                      input.readMessage(CategoryListOuterClass.CategoryList.parser(), extensionRegistry));
                  break;
                }
                // Skips any other tag: undeclared numbers such as 3 and 4, or a known number sent
                // with another wire type (tag 10 for field 1, for example). skipField returns
                // false on an end-group tag, which also ends the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers can see what was read before the
            // failure. It is wrapped unchecked because dynamicMethod declares no checked
            // exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Converts other I/O failures into InvalidProtocolBufferException with the same text,
            // so callers see one exception type carrying the partial message.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also reached by the stream branch above, which has no return and falls through to here,
        // so it too returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Creates the parser lazily with double checking. The volatile read skips the lock once
          // PARSER is set, and the second check inside the lock stops two threads from each
          // creating one.
          if (PARSER == null) {    synchronized (com.example.asus.gbzhitong.Home.HomeConfig.class) {
              if (PARSER == null) {
                // The parser uses DEFAULT_INSTANCE as its prototype, the same one the static
                // parseFrom methods use.
                PARSER = new DefaultInstanceBasedParser<HomeConfig>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          // Any other MethodToInvoke value is not handled by this type.
          throw new UnsupportedOperationException();
        }
      }
    }


    // @@protoc_insertion_point(class_scope:Home.HomeConfig)
    private static final com.example.asus.gbzhitong.Home.HomeConfig DEFAULT_INSTANCE;
    static {
      // Runs once when the class loads. The default has zero scalars and empty lists.
      DEFAULT_INSTANCE = new HomeConfig();
      // Freezes the default's lists, so the shared prototype cannot be changed through them.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.example.asus.gbzhitong.Home.HomeConfig getDefaultInstance() {
      // Every caller gets the same shared, frozen object.
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile, so a parser published by one thread is seen fully built by others; it pairs with
     * the double check in GET_PARSER.
     */
    private static volatile com.google.protobuf.Parser<HomeConfig> PARSER;

    public static com.google.protobuf.Parser<HomeConfig> parser() {
      // Reaches the GET_PARSER branch through getParserForType, so the first call creates the
      // shared parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  // @@protoc_insertion_point(outer_class_scope)
}

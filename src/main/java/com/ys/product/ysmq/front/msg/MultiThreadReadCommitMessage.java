/*
 * Extends the polling thread so that a batch larger than defaultBatchSize is split into groups,
 * and each group is run on a fixed-size pool through the parent's consumerMessage. Batches at or
 * below the threshold take the parent's path on the polling thread. After submitting, the polling
 * thread waits on each group's future in turn, up to defaultTimeOut per group, and cancels it. The
 * messages of any group that threw or timed out are collected into failList. If any group failed,
 * the error strategy receives a copy of those messages.
 */
package com.ys.product.ysmq.front.msg;

import com.ys.product.ysmq.front.log.Log;
import com.ys.product.ysmq.front.log.LogFactory;
import com.ys.product.ysmq.front.strategy.HandleMessageErrorStrategy;
import com.ys.product.ysmq.front.utils.NamedThreadFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/***
 * 多线程消费消息
 */
public class MultiThreadReadCommitMessage extends ReadCommitMessageThread {
    private static Log log = LogFactory.getLog(MultiThreadReadCommitMessage.class);

    /**
     * Static and only used by the three-argument constructor, where it becomes both the core and
     * the maximum pool size.
     */
    private static int defaultPoolSize = 4;//默认4个线程提交消息

    /**
     * Read on every call, both as the threshold for splitting and as the group size. It must stay
     * above zero because groupMessages divides the batch size by it.
     */
    private int defaultBatchSize = 100;//默认大于100的数据量才分组

    /**
     * Applies to each group separately, so with three groups the polling thread can wait up to
     * about 15 seconds in total.
     */
    private long defaultTimeOut = 5 * 1000;//线程池执行任务默认超时时间5s

    List<Object> failList = new ArrayList<>();

    private NamedThreadFactory namedThreadFactory = new NamedThreadFactory("consumer");

    private ExecutorService executorService;

    private HandleMessageErrorStrategy handleMessageErrorStrategy;

    public MultiThreadReadCommitMessage(AbstractConsumerMessage consumerMessage, long consumeIntervalTime, HandleMessageErrorStrategy handleMessageErrorStrategy, int poolSize){
        super(consumerMessage, consumeIntervalTime);
        // The pool has a fixed size and an unbounded queue, and CallerRunsPolicy runs any rejected
        // task on the submitting polling thread instead of dropping it.
        executorService = new ThreadPoolExecutor(poolSize, poolSize,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue(),
                namedThreadFactory,new ThreadPoolExecutor.CallerRunsPolicy());
        this.handleMessageErrorStrategy = handleMessageErrorStrategy;
    }

    public MultiThreadReadCommitMessage(AbstractConsumerMessage consumerMessage, long consumeIntervalTime, HandleMessageErrorStrategy handleMessageErrorStrategy){
        this(consumerMessage, consumeIntervalTime, handleMessageErrorStrategy, defaultPoolSize);

    }

    @Override
    protected void consumerMessage(List<Object> data) {
        if(data.size() <= defaultBatchSize){
            super.consumerMessage(data);
        }else {
            List<Future<Boolean>> futureList = new ArrayList<>();
            Map<Integer, List<Object>> map = groupMessages(data);
            log.debug("收到消息数:{},分组后的消息,组数:{}",data.size(), map.size());
            for(final Map.Entry<Integer, List<Object>> entry : map.entrySet()){
                // Each task runs the parent's per-batch call on a pool thread, so the shared
                // consumer's consumerCall can run for several groups at the same time.
                Future<Boolean> future = executorService.submit(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        MultiThreadReadCommitMessage.super.consumerMessage(entry.getValue());
                        return true;
                    }
                });
                futureList.add(future);
            }
            // failList is a field shared by every batch; the strategy gets a copy of it.
            failList.clear();
            int size = futureList.size();
            int failCount = 0;
            for(int i=0; i<futureList.size(); i++){
                Future future = futureList.get(i);
                try {
                    // Blocks the polling thread. An exception thrown inside the task arrives here
                    // wrapped in ExecutionException, and an expired wait arrives as
                    // TimeoutException; the catch below counts both as failures.
                    Boolean result = (Boolean) future.get(defaultTimeOut, TimeUnit.MILLISECONDS);
                    if(!result){
                        failCount++;
                        List<Object> list = map.get(i);
                        failList.addAll(list);
                    }
                } catch (Exception e) {
                    failCount++;
                    // The whole group is added, whatever part of it the callback had handled
                    // before it failed.
                    failList.addAll(map.get(i));
                    if(e instanceof TimeoutException){
                        log.error(String.format("线程池执行超时异常,消息数量:%d", map.get(i).size()), e);
                    }else{
                        log.error(String.format("线程池执行异常,消息数量:%d", map.get(i).size()), e);
                    }
                } finally {
                    // After a timeout this interrupts the worker that is still running; for a
                    // future that has already finished it has no effect.
                    future.cancel(true);
                }
            }
            if(failCount > 0){
                //出现失败调用错误处理策略
                handleMessageErrorStrategy.handleMessageError(new ArrayList<>(failList));
            }
        }
    }

    /**
     * Fills groups 0 to n-2 with exactly defaultBatchSize items each and puts the rest into the
     * last group. With 250 items and a size of 100, groupCount is 2, so group 0 gets 100 and group
     * 1 gets 150; with 101 items, groupCount is 1 and all of them land in group 0.
     */
    private Map<Integer, List<Object>> groupMessages(List<Object> data){
        int size = data.size();
        int groupCount = size/defaultBatchSize;
        Map<Integer, List<Object>> map = new HashMap<>();
        Iterator<Object> iterator = data.iterator();
        int groupIndex = 0;
        int count = 0;//每次分组的数量
        while(iterator.hasNext()){
            Object object = iterator.next();
            if(map.get(groupIndex) ==null){
                List<Object> list = new ArrayList<>();
                map.put(groupIndex, list);
            }
            List<Object> list = map.get(groupIndex);
            list.add(object);
            if(groupIndex+1<groupCount){//前n-1组每组defaultBatchSize条,剩余数据全部归入最后一组
                if(++count >= defaultBatchSize){
                    groupIndex++;
                    count = 0;
                }
            }
        }
        return map;
    }

    public int getDefaultBatchSize() {
        return defaultBatchSize;
    }

    /**
     * Takes effect on the next batch, because consumerMessage reads the field on every call.
     */
    public void setDefaultBatchSize(int defaultBatchSize) {
        this.defaultBatchSize = defaultBatchSize;
    }

    public long getDefaultTimeOut() {
        return defaultTimeOut;
    }

    public void setDefaultTimeOut(long defaultTimeOut) {
        this.defaultTimeOut = defaultTimeOut;
    }
}

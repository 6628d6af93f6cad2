/*
 * Runs a subclass's doInBackgroung on a shared thread pool and posts the result to a static
 * Handler. execute marks the task RUNNING, calls onPreExecute and submits the FutureTask that
 * wraps mWorker. When the worker finishes it sends a message carrying the task and its result,
 * which the handler passes to finish. The pool, its queue and the handler are static, so every
 * task instance shares them.
 */
package com.altavio.allchampion.widget;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MyAsyncTask<Params, Progress, Result>{

    //依据可用的cpu数量
    final private static int CUP_COUNT = Runtime.getRuntime().availableProcessors();
    //设定默认初始线程池的数量
    final private static int CORE_COOL_SIZE = CUP_COUNT+1;
    //设定最大可容纳的线程池数量
    final private static int MAXNUMS_COOL_SIZE = CUP_COUNT*2+1;
    /**
     * 线程池空闲状态的存活时间
     */
    private static final int KEEP_ALIVE= 1;
    /**
     * Holds at most 128 waiting tasks; a ThreadPoolExecutor starts threads beyond the core size
     * only once this queue is full.
     */
    private static final LinkedBlockingQueue<Runnable> mTaskQueue = new LinkedBlockingQueue<Runnable>(128);
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that first loads this class.
     */
    static InternalHandler  shandler = new InternalHandler();
    private  static final ThreadFactory defaultThreadFacoty = new ThreadFactory() {

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "");
        }
    };

    /**
     * On a 4-core device the pool keeps 5 core threads and grows to at most 9, and threads above
     * the core count exit after 1 second idle.
     */
    private static ThreadPoolExecutor defaultExecutor =  new ThreadPoolExecutor(CORE_COOL_SIZE, MAXNUMS_COOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
            mTaskQueue
            ,defaultThreadFacoty);
    AtomicBoolean mIsInvoke = new AtomicBoolean();
    AtomicBoolean mIsCancelled = new AtomicBoolean();
    STATUS status = STATUS.PENGNIG;


    /**
     * Declared before mFutureTask, because field initialisers run in order and the FutureTask
     * needs this worker to be non-null when it is built.
     */
    WorkerRunnable mWorker = new WorkerRunnable(){

        @Override
        public Result call() throws Exception {
            mIsInvoke.set(true);
            Result result = doInBackgroung();
            return postResult(result);
        }
    };

    /**
     * The message code 1 equals RESULT_MSG, and the first element of the varargs array is returned
     * as the task's result.
     */
    private Result postResult(Result... params){
        shandler.obtainMessage(1,new AsyncTaskResult<Result>(this,params)).sendToTarget();
        return params[0];
    }

    protected void onPreExecute(){


    }
    protected void onPostExecute(Result result){


    }
    private void finish() {
        if(mIsCancelled.get()){

        }
    }

    private static final int RESULT_MSG = 1;
    private static final int PROGRESS_MSG = 2;
    private static class AsyncTaskResult<Params>{
        MyAsyncTask task;
        Params[] data;

        public AsyncTaskResult(MyAsyncTask task, Params[] data) {
            this.task = task;
            this.data = data;
        }
    }

    private static class InternalHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {


            AsyncTaskResult result = (AsyncTaskResult) msg.obj;
            switch (msg.what){
                case RESULT_MSG:
                    result.task.finish();
                    break;
                case PROGRESS_MSG:
                    break;
            }

        }
    }

    public static void main(String [] agr){
          System.out.println( missingNumber(new int[]{0,2,3,4,7,8,6,5}));
    }

    /**
     * Finds the one value missing from 0..max by subtracting the array's sum from the triangular
     * number max*(max+1)/2: for {0,2,3,4,7,8,6,5} the max is 8, giving 36, the sum is 35, and the
     * result is 1.
     */
    public static int missingNumber(int[] nums) {
        int ret = Integer.MIN_VALUE;
        for(int num:nums){
            ret = ret<num?num:ret;
        }
        System.out.print("1    "+ret);
        ret =  (ret+1)*ret/2;
        for(int num:nums){
            ret-=num;
        }
        return ret;
    }
    /**
     * Each call submits the same mFutureTask, and a FutureTask runs its callable at most once, so
     * executing an instance a second time does not run doInBackgroung again.
     */
    public MyAsyncTask<Params,Progress,Result> execute(){
        switch (status){
            case PENGNIG:
                break;
            case RUNNING:
                break;
            case FINISH:
                break;
        }
        status = STATUS.RUNNING;
        onPreExecute();

        defaultExecutor.execute(mFutureTask);
        return this;
    }

    FutureTask<Result> mFutureTask = new FutureTask<Result>(mWorker) {
        @Override
        protected void done() {
        }
    };

    public enum STATUS{PENGNIG,RUNNING,FINISH};
    abstract  Result doInBackgroung();

    private abstract static class WorkerRunnable<Params,Result> implements Callable<Result>{
        Params[] params;
    }

}

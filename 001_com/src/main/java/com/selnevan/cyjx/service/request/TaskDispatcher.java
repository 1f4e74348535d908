package com.selnevan.cyjx.service.request;

import com.selnevan.cyjx.util.WNLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Static holder for pending tasks. Tasks are added here and taken off by the command thread. The
 * queue is unbounded, so add does not fail for lack of room.
 */
public final class TaskDispatcher {

    // 多个请求缓存队列
    private static BlockingQueue<BaseTask> queue = new LinkedBlockingQueue<BaseTask>();
    private static List<BaseTask> requestList = new ArrayList<BaseTask>();

    public static void enqueue(BaseTask task) {
        WNLog.getDefaultLog().addLog("要求添加了一个网络请求。commandId " + task.commandId + " rid " + task.rid);
        // 遍历已缓存的请求，不做任何处理
        synchronized (queue) {
            for (BaseTask item : queue) {
            }
        }

        synchronized (requestList) {
            for (int i = 0; i < requestList.size(); i++) {
                requestList.get(i);
            }
        }

        // The log lines go before and after this add, so a missing second line means the add
        // threw.
        queue.add(task);
        WNLog.getDefaultLog().addLog("添加网络请求成功。commandId " + task.commandId + " rid " + task.rid);
    }

    /**
     * Waits for the next task (CommandThread).
     */
    static BaseTask take() throws InterruptedException {
        return queue.take();
    }

}

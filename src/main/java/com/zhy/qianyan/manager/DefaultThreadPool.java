/*
 * Wraps one static fixed pool of three threads that all callers share. Tasks go through execute,
 * which creates a new pool if the field is null. After shutdown, restartPool must run before
 * execute can accept tasks again.
 */
package com.zhy.qianyan.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class DefaultThreadPool {

	public static ExecutorService pool = Executors.newFixedThreadPool(3);
	private static DefaultThreadPool instance = null;

	public static DefaultThreadPool getInstance() {
		if(instance == null){
			instance = new DefaultThreadPool();
		}

		return instance;
	}

	public void execute(Runnable r) {
		
		// 复用线程池
		if (pool != null) {
			pool.execute(r);
		} else {
			pool = Executors.newFixedThreadPool(3);
			pool.execute(r);
		}
	}

	public static void removeTaskFromQueue() {
	}

	public static void shutdown(){
		// 关闭线程池，不再接受新任务
		if (pool != null) {
			pool.shutdown();
		}
	}

	public static void shutdownRightnow(){
		// 立即关闭线程池，并短暂等待任务结束
		if (pool != null) {
			pool.shutdownNow();
			try {
				// shutdownNow interrupts running tasks and leaves queued ones unstarted, and this
				// wait is bounded to a very short time.
				pool.awaitTermination(1, TimeUnit.MICROSECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public static void restartPool() {

		if (pool == null || pool.isShutdown()) {

			pool = null;

			pool = Executors.newFixedThreadPool(3);
		}
	}

}

/*
 * Exercises SettableFuture: get returns a value set before or during the wait, throws a set
 * Failure as the cause of an ExecutionException, and throws TimeoutException when nothing is set
 * in time. A notifyAll on the future without a result does not end a waiting get. cancel works
 * through the attached Request and returns false with no Request, when already cancelled, or once
 * a value is set.
 */
package com.galvovo.future;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.http.Failure;
import com.galvovo.core.net.http.Request;

import org.junit.Test;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** SettableFuture: the one-shot result a blocking caller waits on. */
public class SettableFutureTest {

	@Test
	public void getReturnsTheValueSetBeforeOrWhileWaiting() throws Exception {
		SettableFuture<String> early = SettableFuture.create();
		early.set("early");
		assertTrue(early.isDone());
		assertEquals("early", early.get());

		final SettableFuture<String> late = SettableFuture.create();
		// The 100 ms sleep lets get start waiting before the value arrives, and keeps isDone false
		// when it is checked.
		Thread setter = new Thread(() -> {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
			late.set("late");
		});
		setter.start();
		assertFalse(late.isDone());
		assertEquals("late", late.get(5, TimeUnit.SECONDS));
		setter.join();
	}

	@Test
	public void failureAndTimeOutAreThrown() throws Exception {
		final SettableFuture<String> failing = SettableFuture.create();
		final Failure failure = new Failure(new NetworkError(NetworkError.TIMEOUT_CODE, NetworkError.TIMEOUT_MESSAGE));
		Thread setter = new Thread(() -> {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
			failing.setFailure(failure);
		});
		setter.start();
		try {
			failing.get();
			fail("a failure is thrown");
		} catch (ExecutionException e) {
			// assertSame: the Failure object itself is the cause, not a wrapper around it.
			assertSame(failure, e.getCause());
		}
		assertTrue(failing.isDone());
		setter.join();

		SettableFuture<String> silent = SettableFuture.create();
		long start = System.currentTimeMillis();
		try {
			silent.get(200, TimeUnit.MILLISECONDS);
			fail("nothing set: a time-out");
		} catch (TimeoutException e) {
			// At least 150 ms must have passed, showing that get waited rather than failing at
			// once.
			assertTrue(System.currentTimeMillis() - start >= 150);
		}
		// A timed-out get leaves the future unfinished.
		assertFalse(silent.isDone());
	}

	@Test
	public void waiterOutlastsAWakeupWithoutResultAndEndsOnCancel() throws Exception {
		final SettableFuture<String> future = SettableFuture.create();
		// A Request is attached so the later cancel has something to cancel.
		future.setTask(new Request<String>("tag"));
		final Throwable[] thrown = new Throwable[1];
		Thread waiter = new Thread(() -> {
			try {
				future.get();
			} catch (Throwable e) {
				thrown[0] = e;
			}
		});
		waiter.start();
		Thread.sleep(100);
		// notifyAll on the future's own monitor wakes the waiter with no result set; the waiter
		// must go back to waiting.
		synchronized (future) {
			future.notifyAll();
		}
		waiter.join(200);
		assertTrue("still waiting", waiter.isAlive());
		// Cancelling ends that wait, and the waiter's get throws CancellationException.
		assertTrue(future.cancel(true));
		waiter.join(5000);
		assertFalse(waiter.isAlive());
		assertTrue(thrown[0] instanceof CancellationException);
	}

	@Test
	public void cancelGoesThroughItsRequest() {
		SettableFuture<String> detached = SettableFuture.create();
		// With no Request attached, cancel does nothing and returns false.
		assertFalse("no request to cancel", detached.cancel(true));

		SettableFuture<String> future = SettableFuture.create();
		Request<String> request = new Request<String>("tag");
		future.setTask(request);
		assertTrue(future.cancel(true));
		assertTrue(request.isCanceled());
		assertTrue(future.isCancelled());
		assertTrue(future.isDone());
		assertFalse("already cancelled", future.cancel(true));

		SettableFuture<String> finished = SettableFuture.create();
		Request<String> done = new Request<String>("tag");
		finished.setTask(done);
		finished.set("value");
		// A future that already holds a value refuses cancel and leaves its Request uncancelled.
		assertFalse(finished.cancel(true));
		assertFalse(done.isCanceled());
	}
}

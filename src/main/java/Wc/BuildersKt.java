/*
 * Starts coroutines and switches their context. runBlocking builds a c_2 coroutine bound to the
 * calling thread and parks that thread until the coroutine reports completion. launch and async
 * merge a scope with a context through z_2.b and start a job through p0. withContext merges
 * contexts and picks one of three paths, depending on whether the context is unchanged and whether
 * its element under sb.e_2.a_2.a changed; failures held as u_2 are rethrown unchecked through
 * sneakyThrow.
 */
package Wc;

import java.util.concurrent.locks.LockSupport;

public final class BuildersKt {
    public static final void runBlocking(sb.f_2 context, Bb.p_2 block) throws InterruptedException {
        c0_2 eventLoop;
        sb.f_2 newContext;
        Thread currentThread = Thread.currentThread();
        sb.h_2 emptyContext = sb.h_2.a;
        sb.e_2 interceptor = context.j(sb.e_2.a_2.a);
        // With nothing under sb.e_2.a_2.a, a loop from N0_2.a() is added with J; otherwise the
        // caller's context is kept and the loop comes from N0_2.a.get().
        if (interceptor == null) {
            eventLoop = N0_2.a();
            newContext = z_2.a(emptyContext, context.J(eventLoop), true);
            dd.c_2 defaultDispatcher = W_2.a;
            // W_2.a is added only when the merged context still has nothing under that key.
            if (newContext != defaultDispatcher && newContext.j(sb.e_2.a_2.a) == null) {
                newContext = newContext.J(defaultDispatcher);
            }
        } else {
            if (interceptor instanceof c0_2) {
            }
            c0_2 threadEventLoop = N0_2.a.get();
            eventLoop = threadEventLoop;
            newContext = z_2.a(emptyContext, context, true);
            dd.c_2 defaultDispatcher2 = W_2.a;
            if (newContext != defaultDispatcher2 && newContext.j(sb.e_2.a_2.a) == null) {
                newContext = newContext.J(defaultDispatcher2);
            }
        }
        c_2 coroutine = new c_2(newContext, currentThread, eventLoop);
        coroutine.p0(H_2.DEFAULT, coroutine, block);
        c0_2 loop = coroutine.e;
        // q0(false) here and n0(false) in the finally block bracket the wait, so the second call
        // runs even when the wait ends by interrupt.
        if (loop != null) {
            int loopState = c0_2.f;
            loop.q0(false);
        }
        // Park the current thread until the coroutine has completed
        completed:
        try {
            while (!Thread.interrupted()) {
                // The park time is re-read from loop.A0() on every pass, or is unbounded without a
                // loop; parkNanos can return early, so a0() is checked again each time.
                long parkNanos = loop != null ? loop.A0() : Long.MAX_VALUE;
                if (coroutine.a0()) {
                    break completed;
                }
                LockSupport.parkNanos(coroutine, parkNanos);
            }
            InterruptedException interruptedException = new InterruptedException();
            coroutine.u(interruptedException);
            throw interruptedException;
        } finally {
            if (loop != null) {
                int loopState = c0_2.f;
                loop.n0(false);
            }
        }
        Object state = A0_2.a(coroutine.U());
        u_2 failure = state instanceof u_2 ? (u_2) state : null;
        if (failure == null) {
            return;
        }
        throw sneakyThrow(failure.a);
    }

    /**
     * Bit 1 of mask replaces the given context with sb.h_2.a and bit 2 forces H_2.DEFAULT; for
     * example mask 3 ignores both arguments, while mask 0 uses them as passed.
     */
    public static J0_2 launch(F_2 scope, sb.f_2.a_2 context, H_2 start, Bb.p_2 block, int mask) {
        sb.f_2 coroutineContext = context;
        if ((mask & 1) != 0) {
            coroutineContext = sb.h_2.a;
        }
        if ((mask & 2) != 0) {
            start = H_2.DEFAULT;
        }
        sb.f_2 newContext = z_2.b(scope, coroutineContext);
        J0_2 coroutine = start == H_2.LAZY ? new B0_2(newContext, block) : new J0_2(newContext, true);
        coroutine.p0(start, coroutine, block);
        return coroutine;
    }

    public static N_2 async(F_2 scope, Bb.p_2 block) {
        sb.f_2 newContext = z_2.b(scope, sb.h_2.a);
        H_2 start = H_2.DEFAULT;
        N_2 coroutine = new N_2(newContext, true);
        coroutine.p0(start, coroutine, block);
        return coroutine;
    }

    public static final <T> Object withContext(sb.f_2 context, Bb.p_2<? super F_2, ? super sb.d_2<? super T>, ? extends Object> block,
            sb.d_2<? super T> continuation) {
        Object result;
        sb.f_2 oldContext = continuation.getContext();
        // The context is folded with A_2.b starting from FALSE; a FALSE result allows a plain J
        // merge, otherwise z_2.a merges with its last argument false.
        Object hasCopyable = context.V(Boolean.FALSE, A_2.b);
        sb.f_2 newContext = !((Boolean) hasCopyable).booleanValue() ? oldContext.J(context) : z_2.a(oldContext, context, false);
        v0_2.c(newContext);
        if (newContext == oldContext) {
            bd.z_2 scopeCoroutine = new bd.z_2(continuation, newContext);
            result = cd.b_2.a(scopeCoroutine, scopeCoroutine, block);
        } else {
            sb.e_2.a_2 interceptorKey = sb.e_2.a_2.a;
            // A different element under the key takes the dispatched path; an equal one runs the
            // block within this call.
            if (!Cb.n_2.a(newContext.j(interceptorKey), oldContext.j(interceptorKey))) {
                S_2 dispatched = new S_2(continuation, newContext);
                cd.a_2.b(block, dispatched, dispatched);
                // Decision: 0 = undecided, 1 = suspended, 2 = already resumed
                do {
                    // Reading 2 means the block already finished, so its state is returned or its
                    // failure thrown at once; otherwise a successful CAS from 0 to 1 records the
                    // suspension and COROUTINE_SUSPENDED is returned.
                    int decision = S_2.e.get(dispatched);
                    if (decision != 0) {
                        if (decision != 2) {
                            throw new IllegalStateException("Already suspended");
                        }
                        Object state = A0_2.a(dispatched.U());
                        if (state instanceof u_2) {
                            throw sneakyThrow(((u_2) state).a);
                        }
                        tb.a_2 suspendedMarker = tb.a_2.COROUTINE_SUSPENDED;
                        return state;
                    }
                } while (!S_2.e.compareAndSet(dispatched, 0, 1));
                result = tb.a_2.COROUTINE_SUSPENDED;
            } else {
                S0_2 undispatched = new S0_2(continuation, newContext);
                sb.f_2 coroutineContext = undispatched.c;
                // bd.D_2.c is called with the new context before the block and bd.D_2.a with its
                // returned value in finally, so the pair completes even if the block throws.
                Object oldValue = bd.D_2.c(coroutineContext, null);
                try {
                    result = cd.b_2.a(undispatched, undispatched, block);
                } finally {
                    bd.D_2.a(coroutineContext, oldValue);
                }
            }
        }
        tb.a_2 coroutineSingletons = tb.a_2.COROUTINE_SUSPENDED;
        return result;
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

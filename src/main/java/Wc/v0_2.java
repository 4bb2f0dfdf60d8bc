/*
 * Helpers keyed on the context element under r0_2.a_2.a: b cancels it when present, c throws its
 * t() exception when s() is false, d demands it, a builds a u0_2 with a null argument, and e
 * attaches a handler.
 */
package Wc;

import java.util.concurrent.CancellationException;

public final class v0_2 {
    public static final void b(sb.f_2 context, CancellationException cancellationException) {
        r0_2 job = context.j(r0_2.a_2.a);
        if (job != null) {
            job.a(cancellationException);
        }
    }

    public static final void c(sb.f_2 context) {
        r0_2 job = context.j(r0_2.a_2.a);
        // A context without that element passes c silently; only d throws for a missing one.
        if (job != null && !job.s()) {
            throw job.t();
        }
    }

    public static final r0_2 d(sb.f_2 context) {
        r0_2 job = context.j(r0_2.a_2.a);
        if (job == null) {
            throw new IllegalStateException(("Current context doesn't contain Job in it: " + context).toString());
        }
        return job;
    }

    public static u0_2 a() {
        return new u0_2(null);
    }

    /**
     * A y0_2 gets the handler directly through Z; any other job gets it wrapped in a w0_2 and
     * passed to x.
     */
    public static Y_2 e(r0_2 job, boolean onCancelling, x0_2 handler, int mask) {
        boolean invokeImmediately = false;
        // Bit 0 resets onCancelling, bit 1 turns on invokeImmediately
        if ((mask & 1) != 0) {
            onCancelling = false;
        }
        if ((mask & 2) != 0) {
            invokeImmediately = true;
        }
        return job instanceof y0_2 ? ((y0_2) job).Z(onCancelling, invokeImmediately, handler)
                : job.x(onCancelling, invokeImmediately, new w0_2(1, handler, m0_2.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0));
    }
}

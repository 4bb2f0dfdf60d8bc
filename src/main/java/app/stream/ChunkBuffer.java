/*
 * Keeps string chunks in a concurrent queue that can be iterated or copied out to two writers
 * through a char buffer the caller supplies. Both iteration and writeTo use the queue's weakly
 * consistent iterator, so chunks added during a copy may or may not be included.
 */
package app.stream;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChunkBuffer implements Iterable<String> {
    public ConcurrentLinkedQueue<String> chunks = null;
    public AtomicInteger pendingCount = null;

    public ChunkBuffer() {
        chunks = new ConcurrentLinkedQueue<String>();
        pendingCount = new AtomicInteger(0);
    }

    // Copies all chunks through the buffer into both writers, writing each time the buffer fills, then flushes them.
    public final void writeTo(Writer[] writers, char[] buffer) throws IOException {
        // A null or empty buffer returns early: nothing is written and nothing is flushed.
        if (buffer == null || buffer.length == 0) return;
        // Fewer than two writers also returns early. Writers past the second are ignored, and a
        // null writer among the first two is skipped rather than rejected.
        if (writers.length < 2) return;

        Writer out1 = writers[0];
        Writer out2 = writers[1];
        int capacity = buffer.length;
        int remaining = capacity;
        int offset = 0;

        for (String chunk : chunks) {
            int srcPos = 0;
            int available = chunk.length();

            while (available > 0) {
                // Copies as much of the chunk as fits in the buffer's free space; e.g. capacity 4
                // with 3 chars used and a 5-char chunk copies 1 char and writes the full buffer,
                // then copies the remaining 4 and writes again.
                int toCopy = remaining > available ? available : remaining;
                int nextSrcPos = srcPos + toCopy;
                chunk.getChars(srcPos, nextSrcPos, buffer, offset);
                remaining -= toCopy;
                offset += toCopy;
                available -= toCopy;
                srcPos = nextSrcPos;

                if (remaining == 0) {
                    if (out1 != null) {
                        // Write errors are swallowed, so a failing writer stops neither the other
                        // writer nor the copy.
                        try { out1.write(buffer, 0, capacity); } catch (Exception ignored) {}
                    }
                    if (out2 != null) {
                        try { out2.write(buffer, 0, capacity); } catch (Exception ignored) {}
                    }
                    remaining = capacity;
                    offset = 0;
                }
            }
        }

        // Writes the partial tail left after the last full buffer, using offset as its length.
        if (offset > 0) {
            if (out1 != null) {
                try { out1.write(buffer, 0, offset); } catch (Exception ignored) {}
            }
            if (out2 != null) {
                try { out2.write(buffer, 0, offset); } catch (Exception ignored) {}
            }
        }

        // Both writers are flushed once at the end, and flush errors are ignored too.
        if (out1 != null) {
            try { out1.flush(); } catch (Exception ignored) {}
        }
        if (out2 != null) {
            try { out2.flush(); } catch (Exception ignored) {}
        }
    }

    @Override
    public final Iterator<String> iterator() {
        return chunks.iterator();
    }
}

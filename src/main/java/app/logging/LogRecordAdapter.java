/*
 * Implements ui.b_2 by recording calls instead of acting on them. Each call becomes a vi.b_2 whose
 * a is the owner and whose b is the call's argument array, and that record is appended to the
 * given queue. The name is read from the owner's w once, at construction. Most message strings are
 * dropped, and several calls record a null argument array.
 */
package app.logging;

import java.util.Queue;

import wi.e_2;

public final class LogRecordAdapter implements ui.b_2 {
    public final String name;
    public final Queue queue;
    public final e_2 owner;

    public LogRecordAdapter(e_2 owner, Queue queue) {
        this.owner = owner;
        this.name = owner.w;
        this.queue = queue;
    }

    // Adds a record of the call and its arguments to the queue
    public final void enqueue(Object[] objArr) {
        vi.b_2 record = new vi.b_2();
        System.currentTimeMillis();
        record.a = owner;
        record.b = objArr;
        Thread.currentThread().getName();
        queue.add(record);
    }

    @Override
    public void a(String str, Object data) {
        enqueue(new Object[]{data});
    }

    @Override
    public void b(String str) {
        // Only the fact of the call is kept here, with a null argument array, as also in d, j and
        // n.
        enqueue(null);
    }

    @Override
    public void d(String str) {
        enqueue(null);
    }

    @Override
    public void c(Integer num, Object obj) {
        enqueue(new Object[]{num, obj});
    }

    @Override
    public void e(Object obj, Object obj2, String str) {
        enqueue(new Object[]{obj, obj2});
    }

    @Override
    public void f(String str, Object obj) {
        enqueue(new Object[]{obj});
    }

    @Override
    public void g(String str) {
        enqueue(new Object[]{str});
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void h(String str, Object obj) {
        enqueue(new Object[]{obj});
    }

    @Override
    public void i(Object... objArr) {
        enqueue(objArr);
    }

    @Override
    public void j(String str) {
        enqueue(null);
    }

    @Override
    public void k(Object... objArr) {
        enqueue(objArr);
    }

    @Override
    public void l(String str, Exception exc) {
        // Unlike most calls here, the message string is kept together with the exception.
        enqueue(new Object[]{str, exc});
    }

    @Override
    public void m(Object obj) {
        enqueue(new Object[]{obj});
    }

    @Override
    public void n(Throwable th) {
        enqueue(null);
    }
}

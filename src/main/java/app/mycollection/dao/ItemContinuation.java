/*
 * Saves DaoActions.handleItems' state across suspensions: the repository, the list iterator and
 * the current item survive each pause. invokeSuspend stores the resumed value, sets label's top
 * bit and re-enters handleItems with null arguments and this frame.
 */
package app.mycollection.dao;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;

import java.util.Iterator;

import actions.DaoActions;
import suspension.ContinuationFrame;

// Suspend state of DaoActions.handleItems
public final class ItemContinuation extends ContinuationFrame {
    public Iterator iterator;
    public MyCollectionItemSmall item;
    public MyCollectionDao repository;
    public int label;
    public Object result;

    protected ItemContinuation() {
        super(null);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DaoActions.handleItems(null, null, this);
    }
}

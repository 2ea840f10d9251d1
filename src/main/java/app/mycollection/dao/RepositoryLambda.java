/*
 * Deferred call that holds a repository and an item list and, once it is given a continuation,
 * runs one of two DaoActions routines over them: kind 0 goes to handleItems and any other kind to
 * handleEach.
 */
package app.mycollection.dao;

import coroutines.ResumeCallback;
import functions.Invokable;

import java.util.List;

import actions.DaoActions;

public final class RepositoryLambda implements Invokable {
    public final int kind;
    public final MyCollectionDao repository;
    public final List items;

    public RepositoryLambda(MyCollectionDao repository, List items, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.items = items;
    }

    @Override
    public final Object invoke(Object continuation) {
        List items = this.items;
        MyCollectionDao repo = this.repository;
        switch (kind) {
            case 0:
                return DaoActions.handleItems(repo, items, (ResumeCallback) continuation);
            default:
                return DaoActions.handleEach(repo, items, (ResumeCallback) continuation);
        }
    }
}

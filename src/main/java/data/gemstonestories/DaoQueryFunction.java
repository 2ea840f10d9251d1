/*
 * Wraps one save as a one-argument function. invoke passes the held dao and items, with its own
 * argument as the continuation, to StoryDaoSupport.saveStories in mode 0, or to
 * SettingsDao_Impl.saveInTransaction in any other mode. It returns whatever that call returns.
 */
package data.gemstonestories;

import cx.amber.gemporia.core.data.room.settings.SettingsDao_Impl;

import hh.g_2;

import java.util.List;

import oh.l_2;

import stories.StoryDaoSupport;

public final class DaoQueryFunction implements l_2
{
    public final Object dao;
    public final List items;
    public final int mode;
    
    public DaoQueryFunction(final Object dao, final List items, final int mode) {
        this.mode = mode;
        this.dao = dao;
        this.items = items;
    }
    
    @Override
    public final Object invoke(final Object continuation) {
        // The dao must match the cast for the mode, or invoke throws ClassCastException.
        switch (this.mode) {
            case 0: {
                return StoryDaoSupport.saveStories((StoryDao)this.dao, this.items, (g_2)continuation);
            }
            default: {
                return SettingsDao_Impl.saveInTransaction((SettingsDao_Impl)this.dao, this.items, (g_2)continuation);
            }
        }
    }
}

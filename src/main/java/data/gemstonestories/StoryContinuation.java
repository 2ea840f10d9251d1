/*
 * Holds the state of StoryDaoSupport.saveStories between resumptions: the step label, the
 * iterator, the current story, the dao and the last result.
 */
package data.gemstonestories;

import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory;

import java.util.Iterator;

import jh.c_2;

import stories.StoryDaoSupport;

public final class StoryContinuation extends c_2
{
    public int label;
    public Iterator iterator;
    public MyGemstoneStory story;
    public StoryDao dao;
    public Object result;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only the sign bit of label is set and its other bits are kept; saveStories is then
        // re-entered with this object and null dao and items.
        this.label |= Integer.MIN_VALUE;
        return StoryDaoSupport.saveStories(null, null, this);
    }
    
    protected StoryContinuation() {
        super(null);
    }
}

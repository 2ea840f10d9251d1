/*
 * Grows an object array kept in a reflected field by building a bigger array of the field's
 * component type, filling it and writing it back. appendList adds the new items after the existing
 * elements, while appendAll puts them before. Both read the field value once, treat null as an
 * empty array and replace the field with a new array instead of changing the old one.
 */
package play.core.protocol;

import g7.ImageItemBinding;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ArrayFieldExtender extends ImageItemBinding {
    public ArrayFieldExtender(Object obj, Field field, Class cls) {
        // The super call gets the array class of cls, for example String[].class for String.class,
        // taken from a zero-length instance.
        super(obj, field, Array.newInstance(cls, 0).getClass(), 5);
    }

    public final void appendList(List list) {
        Object[] objArr = (Object[]) getValue();
        int length = objArr == null ? 0 : objArr.length;
        // The component type comes from the field's declared type; with 2 existing and 3 new items
        // this is a length-5 array, old items at 0-1 and new at 2-4.
        Object[] objArr2 = (Object[]) Array.newInstance(((Field) this.field).getType().getComponentType(), list.size() + length);
        if (objArr != null) {
            System.arraycopy(objArr, 0, objArr2, 0, objArr.length);
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // An item not assignable to the component type fails here with ArrayStoreException,
            // before the field is written.
            objArr2[length] = it.next();
            length++;
        }
        setValue(objArr2);
    }

    public final void appendAll(Collection collection) {
        Object[] objArr = (Object[]) getValue();
        int i = 0;
        int length = objArr == null ? 0 : objArr.length;
        Object[] objArr2 = (Object[]) Array.newInstance(((Field) this.field).getType().getComponentType(), collection.size() + length);
        if (objArr != null) {
            // Existing items are shifted right by the collection size; with 2 existing and 3 new
            // they land at 3-4 and the new ones fill 0-2.
            System.arraycopy(objArr, 0, objArr2, collection.size(), objArr.length);
        }
        // New elements go in front of the existing ones
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            objArr2[i] = it.next();
            i++;
        }
        setValue(objArr2);
    }
}

/*
 * Rebuilds BackStackState objects from a Parcel and allocates arrays of them; the untyped
 * Parcelable.Creator methods just delegate to the typed createState and createStateArray.
 */
package android.support.v4.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class BackStackStateCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return createState(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createStateArray(size);
    }

    public BackStackState createState(Parcel in) {
        return new BackStackState(in);
    }

    public BackStackState[] createStateArray(int size) {
        return new BackStackState[size];
    }
}

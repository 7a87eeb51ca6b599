/*
 * Pairs a data item with a checked flag for a multi-select list. The flag starts false, and
 * setChecked returns the holder so it can be chained.
 */
package app.util3;

/**
 * @description 多选列表持有对象
 */
public class CheckableHolder<T> {

    private T data;
    private boolean isChecked;

    public T getData() {
        return data;
    }

    public CheckableHolder<T> setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setData(T data) {
        this.data = data;
    }
}

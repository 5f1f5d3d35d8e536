// Stand-in for BluetoothKit's SearchRequest: an ordered list of BLE and classic scan phases.
package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchRequest {

    /** One scan phase: BLE or classic discovery for a number of milliseconds. */
    public static class Task {
        public final boolean ble;
        public final int duration;

        Task(boolean ble, int duration) {
            this.ble = ble;
            this.duration = duration;
        }
    }

    private final List<Task> mTasks;

    private SearchRequest(List<Task> tasks) {
        mTasks = Collections.unmodifiableList(new ArrayList<>(tasks));
    }

    public List<Task> getTasks() {
        return mTasks;
    }

    public static class Builder {
        private final List<Task> mTasks = new ArrayList<>();

        public Builder searchBluetoothLeDevice(int duration) {
            mTasks.add(new Task(true, duration));
            return this;
        }

        public Builder searchBluetoothLeDevice(int duration, int times) {
            for (int i = 0; i < times; i++) {
                mTasks.add(new Task(true, duration));
            }
            return this;
        }

        public Builder searchBluetoothClassicDevice(int duration) {
            mTasks.add(new Task(false, duration));
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(mTasks);
        }
    }
}

package ru.zalrorio.app.interfaces;

/** Something showing data that another task has just completed; it redraws it. */
public interface DataUpdater {
    void updateData();
}

package ru.zalrorio.app.modules.filters.fragments;

import android.app.Fragment;

/**
 * Базовый класс фрагментов фильтра
 */
public abstract class BaseFilterFragment extends Fragment {

    /** Возвращает выбранные критерии вызывающей активности*/
    public abstract void setResult();

}

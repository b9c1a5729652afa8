package com.android.wopl.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dao.FavoriteDao
import entity.Favorite

/** The favourites, for the Favourites tab. */
class MainViewModel(dao: FavoriteDao) : ViewModel() {
    val favorites: LiveData<List<Favorite>> = dao.getAll()
}

package com.brivorio.app.data;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.l_2;

/**
 * ShareInfo access. getById and insertAll take a trailing continuation and return Object.
 */
public interface ShareDao {

    List<ShareInfo> getAll();


    Object getById(int girlIds, kotlin.coroutines.c<? super ShareInfo> continuation);

    LiveData<ShareInfo> observeById(int id);


    Object insertAll(ShareInfo[] users, kotlin.coroutines.c<? super l_2> continuation) throws Exception;

    void delete(ShareInfo... users);

    LiveData observeAll();
}

package com.brivorio.app.data;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * ShareInfo access. getById and insertAll take a trailing continuation and return Object.
 */
public interface ShareDao {

    List<ShareInfo> getAll();


    Object getById(int id, Continuation<? super ShareInfo> continuation);

    LiveData<ShareInfo> observeById(int id);


    Object insertAll(ShareInfo[] shareInfos, Continuation<? super Unit> continuation) throws Exception;

    void delete(ShareInfo... shareInfos);

    LiveData observeUncheckedCount();
}

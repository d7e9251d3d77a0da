/*
 * Exposes paged dial entries from DialListInfoPagingSouce for one id, library and sort type.
 */
package com.lorretra.iband_new.activity.setting.watchtype.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.lorretra.net.dataclass.DialListInfoResponse

import kotlinx.coroutines.flow.Flow

class WatchTypeViewModel :ViewModel(){
    fun getDialListInfoPagingData(id:Int,lib:Float,sortType:Int): Flow<PagingData<DialListInfoResponse.DataBean>> =
        Pager(PagingConfig(pageSize = 100)) {
            DialListInfoPagingSouce(id,lib,sortType)
        }.flow.cachedIn(viewModelScope)
}

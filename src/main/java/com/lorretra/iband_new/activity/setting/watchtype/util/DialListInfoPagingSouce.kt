package com.lorretra.iband_new.activity.setting.watchtype.util

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.google.gson.Gson
import com.lorretra.iband_new.activity.setting.watchtype.tool.Api
import com.lorretra.manridyblelib.BleTool.LogTool
import com.lorretra.manridyblelib.core.LibCore
import com.lorretra.net.dataclass.DialListInfoResponse.DataBean

import java.io.IOException

import retrofit2.HttpException

class DialListInfoPagingSouce(private val id: Int,private val lib:Float,private val sortType:Int) : PagingSource<Int, DataBean>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DataBean> {
        return try {
            // The first load has no key, so it requests page 1; pages count from 1.
            val nextPageNum = params?.key?: 1
            val loadSize = params?.loadSize
            //初始化Api接口
            val api = LibCore.retrofit("http://dial-server.example/").create(Api::class.java)
            //拿到响应
            val response =api.requestSortItemInfo(id,lib,sortType,nextPageNum,loadSize!!)
            LogTool.e("abcd","response2"+Gson().toJson(response))
            // For example, page 1 gives no previous key and page 3 gives 2.
            var prevKey = if (nextPageNum>1) nextPageNum-1 else null
            // An empty page ends paging; any non-empty page asks for the following page number.
            var nextKey = if ((response.data.size) > 0) nextPageNum+1 else null
            LoadResult.Page(response.data,prevKey,nextKey )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }catch (e:java.lang.NullPointerException){
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, DataBean>): Int? {
        return  null
    }
}

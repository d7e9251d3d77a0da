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
            // The key is an item offset; the first load has no key, so it starts at 0. Pages count from 1.
            val offset = params?.key?: 0
            val loadSize = params?.loadSize
            val nextPageNum = offset / loadSize!! + 1
            //初始化Api接口
            val api = LibCore.retrofit("http://dial-server.example/").create(Api::class.java)
            //拿到响应
            val response =api.requestSortItemInfo(id,lib,sortType,nextPageNum,loadSize)
            LogTool.e("abcd","response2"+Gson().toJson(response))
            // For example, offset 0 gives no previous key and offset 300 with size 100 gives 200.
            var prevKey = if (offset>0) offset-loadSize else null
            // An empty page ends paging; any non-empty page asks for the items that follow it.
            var nextKey = if ((response.data.size) > 0) offset+loadSize else null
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

package com.bribeto.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribeto.app.R;
import com.bribeto.app.model.VideoVo;
import com.bribeto.app.model.vo.CommonVideoVo;
import com.bribeto.app.model.vo.CommonZYVo;
import com.bribeto.app.view.OnlineDetailPage3Activity;

import java.util.ArrayList;

/**
 * Adapter with one row per play source named in the video's play-from string. Row n is filled
 * from the n-th entry of the data list whose code matches a source.
 */
public class ZYAdapter extends RecyclerView.Adapter<ZYHolder> {
    private Context context;
    private ArrayList<CommonZYVo> datas;
    private String[] fromGroup;
    private String[] titleGroup;
    /**
     * Matching entries to pass over before the bound row's own, counted from the row's position
     * at each bind, so a row binds the same entry in any order and again after recycling.
     */
    private int tempIndex=0;

    private CommonVideoVo commonVideoVo;

    private SparseArray<ArrayList<VideoVo>> movPlayUrlList;

    public ZYAdapter(Context context, ArrayList<CommonZYVo> datas,CommonVideoVo commonVideoVo) {
        this.context = context;
        this.datas = datas;
        this.commonVideoVo=commonVideoVo;
        if (commonVideoVo!=null){
            if(!TextUtils.isEmpty(this.commonVideoVo.getVodPlayFrom())) {
                if (this.commonVideoVo.getMovPlayUrlList()!=null){
                    // Sources are separated by "$$$". For example "a$$$b" gives ["a","b"], and the
                    // adapter shows two rows.
                    fromGroup=this.commonVideoVo.getVodPlayFrom().split("[$][$][$]");
                    movPlayUrlList=this.commonVideoVo.getMovPlayUrlList();
                }
            }

        }

    }

    @NonNull
    @Override
    public ZYHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ziyuan, parent, false);
        return new ZYHolder(view);
    }

    /**
     * Returns the position of zyCode in fromGroup, or -1 if it is absent. With duplicate codes the
     * first match wins.
     */
    private int getZYIndex(String zyCode,String[] fromGroup){
        int zyIndex = -1;
       for (int i=0;i<fromGroup.length;i++){
            if (fromGroup[i].equals(zyCode)){
                zyIndex=i;
                break;
            }
        }
       return zyIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull ZYHolder holder, int position) {
        // With no sources or no play-url list, nothing is bound and the row keeps its inflated
        // defaults.
        if (fromGroup==null){
            return;
        }
        if (fromGroup.length<=position){
            return;
        }
        // Passes over the entries of the rows above, so each data entry fills at most one row.
        // Entries whose code is not a source are skipped.
        tempIndex=position;
        for (int i=0;i<datas.size();i++){
            CommonZYVo commonZYVo=datas.get(i);

            String zyCode=commonZYVo.getZyCode();

            int zyIndex=getZYIndex(zyCode, fromGroup);
            if (zyIndex==-1){
                continue;
            }
            // Counts down the entries of the rows above; the row binds the next one.
            if (tempIndex-->0){
                continue;
            }

            String movName=commonZYVo.getMovName();
            String zyName=commonZYVo.getZyName();
            String zyUrl=commonZYVo.getZyUrl();
            String movId=commonZYVo.getMovId();
            String playUrl;
            String seriNamePre="";
            // If the source has exactly one episode, its title goes into the row name, giving for
            // example "Movie-Ep1-SourceName".
            if (movPlayUrlList.size()>zyIndex&&movPlayUrlList.get(zyIndex).size()==1){
                seriNamePre="-"+movPlayUrlList.get(zyIndex).get(0).getTitle();
                playUrl=movPlayUrlList.get(zyIndex).get(0).getPlayUrl();
            }else if (movPlayUrlList.size()>zyIndex&&movPlayUrlList.get(zyIndex).size()>1){
                //仅对剧集播放链接获取第一集
                playUrl=movPlayUrlList.get(zyIndex).get(0).getPlayUrl();
            }else {
                // If the play list has no entry at the source index, the detail page is opened
                // with an empty play url.
                playUrl="";
            }
            holder.zy_name.setText(movName+seriNamePre+"-"+zyName);
            holder.zy_url.setText(zyUrl);

            // Both the button and the whole row open the same detail page. Failures, such as a
            // non-numeric movId, are caught and printed.
            holder.zy_bf.setOnClickListener(v -> {
                try {
                    toDetailPage(movId,zyIndex,zyUrl,playUrl,fromGroup[zyIndex]);
                }catch (Exception e){
                    e.printStackTrace();
                }
            });
            holder.clickPlayLayout.setOnClickListener(v->{
                try {
                    toDetailPage(movId,zyIndex,zyUrl,playUrl,fromGroup[zyIndex]);
                }catch (Exception e){
                    e.printStackTrace();
                }
            });
            break;
        }
    }

    private void toDetailPage(String movId,int zyIndex,String zyUrl,String playUrl,String zyCode){
        Intent intent=new Intent(context, OnlineDetailPage3Activity.class);
        // movId must parse as an int, otherwise NumberFormatException is thrown.
        intent.putExtra("movie_vod_id",Integer.parseInt(movId));
        intent.putExtra("movie_vod_formgroup",zyIndex);
        intent.putExtra("movie_vod_url",zyUrl);
        intent.putExtra("movie_vod_play_url",playUrl);
        intent.putExtra("movie_zy_code",zyCode);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The row count equals the number of sources, not the size of datas, so a row with no
        // matching entry stays unbound.
        if (fromGroup!=null){
            return fromGroup.length;
        }else {
            return 0;
        }
    }



}

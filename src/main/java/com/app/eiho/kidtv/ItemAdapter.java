/*
 * An adapter that draws each Items entry of its list as one listitem_linear row and routes taps on
 * that row. getView sets the name (rendered as HTML) and the category message, shows the new badge
 * only when new_yn equals "Y", and loads the file_01 image. One button passes the item to the
 * listener given to setOnButtonClickListener, and another opens Allplay for the item's uid. The
 * row body and the thumbnail both open ItemList when url is empty, or view the url otherwise.
 * Listeners are reassigned on every getView call, so a recycled row always acts on its current
 * item.
 */
package com.app.eiho.kidtv;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class ItemAdapter extends ArrayAdapter<Items> {
	

	private Context context;
	

	 
      /**
       * The same list passed to super. getView indexes it by position, so changes to it show
       * through the adapter.
       */
      private ArrayList<Items> arrayItem;
      
      
      ViewHolder viewHolder = null;
      private Context ctx;
      
     
    public ItemAdapter(Context context, int resource, ArrayList<Items> objects) {
          super(context, resource, objects);
          arrayItem = objects;

          this.context = context;
                
          
    }
    
    	
    /**
     * Stays null until setOnButtonClickListener is called; until then, taps on the listener button
     * do nothing.
     */
    private onButtonClickListener adptCallback = null;
    
    public interface onButtonClickListener
	{
		public void onButton1Click(Items arrayItem);
		public void onButton2Click(Items arrayItem);		
		public void onButton3Click(Items arrayItem);		
	}
	
	public void setOnButtonClickListener(onButtonClickListener callback)
	{
		this.adptCallback = callback;
	}
	
	DisplayImageOptions options;
	ImageLoader imageLoader;
    String[] imageUrls;
    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	View v = convertView;
          
          // Inflates only when no recycled row is offered. The null root means the parent's layout
          // parameters are not applied at inflation.
          if (v == null) {
              LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
              v = li.inflate(R.layout.listitem_linear, null);
          }
          // A null item leaves the row as it was inflated or recycled, with no listeners set.
          Items item = arrayItem.get(position);
          if (item != null) {
              
         	  ViewHolder holder = new ViewHolder();
              
              TextView nm = (TextView) v.findViewById(R.id.nm);
              Button saveitem = (Button) v.findViewById(R.id.saveitem);
              Button kakastory = (Button) v.findViewById(R.id.kakastory);
              
              holder.file_01 = (ImageView) v.findViewById(R.id.file_01);
              
              TextView cate_top_msg = (TextView) v.findViewById(R.id.cate_top_msg);
              ImageView new_yn = (ImageView) v.findViewById(R.id.newicon);
              RelativeLayout golay = (RelativeLayout) v.findViewById(R.id.golay);
              
	           
                 
	            
	            
	            // Both branches set the visibility, because a recycled row may still carry the
	            // badge state of an earlier item.
	            if(item.new_yn.equals("Y")){
	            	new_yn.setVisibility(View.VISIBLE);         	
	            }
	            else
	            {
	            	new_yn.setVisibility(View.GONE);         	
	            	
	            }
	            
                // fromHtml renders tags and entities in nm as styled text instead of showing them
                // literally.
                nm.setText(Html.fromHtml(item.nm));
                cate_top_msg.setText(item.cate_top_msg);
                
                
	            // A loader is created on each call and loads the image from the file_01 URL into
	            // the thumbnail view.
	            ImageLoader imgLoader = new ImageLoader(context);	            
                imgLoader.DisplayImage(item.file_01, holder.file_01);
	            
               // Only onButton1Click is called from this adapter; item is captured, so the tap
               // reports the item bound at this getView call.
               kakastory.setOnClickListener(new View.OnClickListener() {
         			@Override
         			public void onClick(View v) {
         				if(adptCallback!=null)
        					 adptCallback.onButton1Click(item);
        				
         			}
               });
               
               saveitem.setOnClickListener(new View.OnClickListener() {
         			@Override
         			public void onClick(View v) {
     					    
     					
     					 // Opens Allplay with the item's uid and name, the option "allplay" and an
     					 // empty search keyword.
     					 Intent intent = new Intent(v.getContext(), Allplay.class);
     		             intent.putExtra("uid",item.uid);
     		             intent.putExtra("title",item.nm);
     		             intent.putExtra("toption","allplay");
     		             intent.putExtra("searchkeyword","");   
                     v.getContext().startActivity(intent);       			
         			}
               });
               
               					
				golay.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						// An empty url means the entry opens the app's own ItemList screen; any
						// other value is handed to whichever app handles ACTION_VIEW for that URI.
						if(item.url.equals("")){
							Intent intent = new Intent(v.getContext(),ItemList.class);
				             intent.putExtra("uid",item.uid);
				             intent.putExtra("title",item.nm);
				             intent.putExtra("searchkeyword","");   
				             v.getContext().startActivity(intent);						
						}
						else
						{
														
							
						    Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(item.url));	
							context.startActivity(i);							
						}
						
					}
				});
						
							
				// Gives the thumbnail the same routing as the row body, so tapping the image acts
				// like tapping the row.
				holder.file_01.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						if(item.url.equals("")){
							Intent intent = new Intent(v.getContext(),ItemList.class);
				             intent.putExtra("uid",item.uid);
				             intent.putExtra("title",item.nm);
				             intent.putExtra("searchkeyword","");   
				             v.getContext().startActivity(intent);						
						}
						else
						{
							
							
						    Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(item.url));	
							context.startActivity(i);							
						}
					}
				});
				
	
          }
          
          return v; 


}
 

    
    
    /**
     * Groups a row's views. getView creates a new holder on each call and fills only file_01.
     */
    static class ViewHolder{
        public Button btn1;
        public Button btn2;
        public Button btn3;
        public ImageView 	file_01;            
    }


    
    
}

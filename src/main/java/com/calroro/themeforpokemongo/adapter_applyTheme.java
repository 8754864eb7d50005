/*
 * Supplies the ten cells of the launcher grid, each an inflated row layout whose image is chosen
 * by the launcher name at that position. The array order sets the position numbers that
 * ApplyTheme's click handler compares against, so reordering it changes which launcher each tap
 * applies.
 */
package com.calroro.themeforpokemongo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class adapter_applyTheme extends BaseAdapter{
   private Context context;
	/**
	 * Index order here is the position order ApplyTheme matches, from 0 for the first entry to 9
	 * for the last.
	 */
	String[] Lunchers={"Micro","Nova","Adw","Next","Go","Holo","Smart","Yahoo Aviate","Action","Apex"};
	public adapter_applyTheme(Context context){
		this.context=context;
		
	}

	@Override
	public int getCount() {
		return Lunchers.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the name string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	   View gridView;
		
		// Reuses a recycled cell when the grid passes one; otherwise inflates with attachToRoot
		// false, because the GridView adds the returned view itself.
		if (convertView == null) {
			 
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			gridView = inflater.inflate(R.layout.luncher_row, parent, false);
			
 
		} else {
			gridView = convertView;
		}
		System.out.println(position);
		System.out.println(Lunchers[position]);
		ImageView imageView = (ImageView) gridView.findViewById(R.id.grid_item_image);
		// The image is picked by comparing the name; every entry in the array has a branch, so
		// each cell, recycled or new, gets its own icon.
		if (Lunchers[position].equals("Apex")) {
			imageView.setImageResource(R.drawable.apex);
		} else if (Lunchers[position].equals("Nova")) {
			imageView.setImageResource(R.drawable.nova);
		} else if (Lunchers[position].equals("Adw")) {
			imageView.setImageResource(R.drawable.adw);
		} else if (Lunchers[position].equals("Next")) {
			imageView.setImageResource(R.drawable.next);
		} else if (Lunchers[position].equals("Go")) {
			imageView.setImageResource(R.drawable.go);
		} else if (Lunchers[position].equals("Holo")) {
			imageView.setImageResource(R.drawable.holo);
		} else if (Lunchers[position].equals("Smart")) {
			imageView.setImageResource(R.drawable.smart);
		} else if (Lunchers[position].equals("Yahoo Aviate")) {
			imageView.setImageResource(R.drawable.aviate);
		} else if (Lunchers[position].equals("Action")) {
			imageView.setImageResource(R.drawable.action);
		} else if (Lunchers[position].equals("Micro")) {
			imageView.setImageResource(R.drawable.micro);
		}
		return gridView;
	}

}

package com.norrorix.videocollagemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import callback.ProgressListener;

/**
 * Activity that hosts one collage template at a time and records which of its cells the user
 * tapped. It also registers as a ProgressListener.
 */
public class SecondActivity extends Activity implements ProgressListener  {

	/**
	 * Parent that receives the inflated template. Its layout params size the template, so it must
	 * already have layout params when setupCollageLayout runs, or getLayoutParams() returns null
	 * and the call throws.
	 */
	RelativeLayout container;
	/**
	 * inputCount is the number of tappable cells in the current template, from 1 to 5. It stays 0
	 * until a recognised layoutMode is inflated. selectedSlot is the 1-based index of the cell
	 * last tapped; the click listeners write it just before calling onGridCellClicked, and it is 0
	 * until the first tap.
	 */
	int layoutMode, columnCount = 1, inputCount = 0, pendingSlot = 0,
			selectedSlot;
	ImageView previewImage;
	/**
	 * Cell views of the current template in slot order: firstCell is slot 1, layout2 slot 2,
	 * layout3 slot 3, fourthCell slot 4 and bottomLayout slot 5. A template reassigns only the
	 * fields for the cells it has, so the others keep whatever they held before.
	 */
	LinearLayout firstCell, layout2, layout3, fourthCell, bottomLayout;
	
	
	
	// Inflates the template chosen by layoutMode into the container and binds each cell to its slot number.
	@SuppressLint({ "InflateParams", "WrongConstant" })
	private void setupCollageLayout() {

		// ba is the template's last cell and bb is the listener for that cell. Every branch except
		// mode 45 fills both, and they are joined once after the branch chain.
		LinearLayout ba;
		OnClickListener bb;

		// Only modes 1 to 45 are recognised. Any other value inflates nothing, leaves inputCount
		// unchanged and returns before any listener is set.
		if (layoutMode == 1) {
			// The single cell of mode 1 gets its listener only through ba and bb at the end of the
			// method, not inside this branch.
			inputCount = 1;
			// Inflating with a null root drops the template root's own layout params, which is why
			// explicit params copied from the container are passed and the InflateParams lint
			// warning is suppressed. With a 600 by 600 pixel container the template is also 600 by
			// 600; MATCH_PARENT or WRAP_CONTENT are copied as those constants. Nothing here
			// removes a view already in the container, so a second call adds another template
			// beside the first.
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.one, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			// The lookup searches the activity's whole view tree, so it finds the cell only after
			// addView has attached the template. Moved above addView, it would return null, and
			// the listener call on that cell would throw. The id must name a LinearLayout in the
			// template, or the cast throws ClassCastException.
			firstCell = (LinearLayout) findViewById(R.id.imageone);
			// Modes 1 to 5 use the named listener classes declared below this method. From mode 6
			// on, the same work is done by anonymous listeners.
			bb = new OneLayoutSlotListener();
			ba = firstCell;
		} else if (layoutMode == 2) {
			// Modes 2 and 3 are the two-cell templates.
			inputCount = 2;
			container.addView( 	((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.two, null), 
					new RelativeLayout.LayoutParams(container
							.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.two_one);
			// Every cell except the last gets its listener at once; only the last one goes through
			// ba and bb.
			firstCell.setOnClickListener(new PhotoModeClickListener());
			layout2 = (LinearLayout) findViewById(R.id.two_two);
			// Slot 2 is the last cell of this template, so its listener is attached after the
			// chain.
			bb = new ChooseSlot2ClickListener();
			ba = layout2;
		}else if (layoutMode == 3) {
			inputCount = 2;
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.three, null), 
					new RelativeLayout.LayoutParams(container
							.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.three_one);
			// Mode 3 uses different listener classes from mode 2, but each sets the same slot
			// numbers, 1 and then 2.
			firstCell.setOnClickListener(new Option1ThirdClickListener());
			
			layout2 = (LinearLayout) findViewById(R.id.three_two);
			bb = new ModeTwoRetryClickListener();
			ba = layout2;
		}else if (layoutMode == 4) {
			// Modes 4 to 15 are the three-cell templates, and layout3, slot 3, is the cell joined
			// after the chain.
			inputCount = 3;
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.four, null),new RelativeLayout.LayoutParams(
							container
							.getLayoutParams().width, container
							.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.four_one);
			firstCell.setOnClickListener(new FourLayoutFirstSlotListener());
			
			layout2 = (LinearLayout) findViewById(R.id.four_two);
			layout2.setOnClickListener(new ButtonClickListener());
			
			layout3 = (LinearLayout) findViewById(R.id.four_three);
			bb = new FourLayoutThirdSlotListener();
			ba = layout3;
		}else if (layoutMode == 5) {
			// Mode 5 is the last mode bound with named listener classes.
			inputCount = 3;
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.five, null), 
					new RelativeLayout.LayoutParams(
							container.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.five_one);
			firstCell.setOnClickListener(new FiveLayoutFirstSlotListener());
			layout2 = (LinearLayout) findViewById(R.id.five_two);
			layout2.setOnClickListener(new FiveLayoutSecondSlotListener());
			layout3 = (LinearLayout) findViewById(R.id.five_three);
			bb = new FiveLayoutThirdSlotListener();
			ba = layout3;
		}else if (layoutMode == 6) {
			// From mode 6 to mode 45 every cell listener has the same shape. It stores the cell's
			// 1-based slot number in selectedSlot, then calls onGridCellClicked with the tapped
			// view. The field is written first so the handler sees the slot of this tap, not the
			// one before it.
			inputCount = 3;
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.six, null), 
					new RelativeLayout.LayoutParams(
							container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.six_one);
			// The anonymous listener holds a reference to this activity, so it writes selectedSlot
			// on the same instance that onGridCellClicked runs on. All cells share that one field,
			// and the most recent tap wins.
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.six_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.six_three);
			// The last cell's listener is only created here and is set at the end of the method,
			// as in every branch up to mode 44.
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 7) {
			inputCount = 3;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.seven, null), 
					new RelativeLayout.LayoutParams(container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.seven_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.seven_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.seven_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 8) {
			inputCount = 3;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.eight, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.eight_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.eight_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.eight_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 9) {
			inputCount = 3;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.nine, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.nine_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.nine_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.nine_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (this.layoutMode == 10) {
			inputCount = 3;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ten, null), 
					new RelativeLayout.LayoutParams(container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.ten_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.ten_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.ten_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 11) {
			inputCount = 3;
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.eleven, null),
					new RelativeLayout.LayoutParams(container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.eleven_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.eleven_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.eleven_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 12) {
			inputCount = 3;
			
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twelve, null),
					new RelativeLayout.LayoutParams(container.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.twelve_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twelve_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.twelve_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 13) {
			inputCount = 3;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.thirteen, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.thirteen_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirteen_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.thirteen_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 14) {
			inputCount = 3;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fourteen, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.fourteen_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.fourteen_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.fourteen_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 15) {
			inputCount = 3;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fifteen, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.fifteen_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.fifteen_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.fifteen_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 16) {
			// Modes 16 to 38 are the four-cell templates. Here fourthCell, slot 4, becomes the
			// cell joined after the chain.
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.sixteen, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.sixteen_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.sixteen_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.sixteen_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.sixteen_four);
			// Slot 4 is last in this template, so only the listener is built here.
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 17) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.seventeen, null),new RelativeLayout.LayoutParams(
					container.getLayoutParams().width,container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.seventeen_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.seventeen_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.seventeen_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.seventeen_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 18) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.eightteen, null),
							new RelativeLayout.LayoutParams(
									container.getLayoutParams().width,
									container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.eightteen_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.eightteen_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.eightteen_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.eightteen_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 19) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.nineteen, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, 
										container.getLayoutParams().height));
			
			
			
			firstCell = (LinearLayout) findViewById(R.id.nineteen_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.nineteen_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.nineteen_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.nineteen_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 20) {
			inputCount = 4;
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twenty, null),
							new RelativeLayout.LayoutParams(
									container.getLayoutParams().width,
									container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.twenty_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twenty_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twenty_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twenty_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 21) {
			inputCount = 4;
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twenty_one, null),
							new RelativeLayout.LayoutParams(
									container.getLayoutParams().width,
									container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.twentyone_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentyone_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentyone_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentyone_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 22) {
			inputCount = 4;
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twenty_two, null),
							new RelativeLayout.LayoutParams(
									container.getLayoutParams().width,
									container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.twentytwo_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentytwo_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentytwo_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentytwo_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 23) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twenty_three, null),
											new RelativeLayout.LayoutParams(
													container
									.getLayoutParams().width,
													container
									.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.twentythree_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentythree_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentythree_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentythree_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 24) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twentyfour, null),
											new RelativeLayout.LayoutParams(
													container.getLayoutParams().width,
													container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.twentyfour_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentyfour_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentyfour_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentyfour_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 25) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twentyfive, null),
									new RelativeLayout.LayoutParams(	container.getLayoutParams().width,	container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.twentyfive_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentyfive_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentyfive_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentyfive_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 26) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twentysix, null),
									new RelativeLayout.LayoutParams(	container.getLayoutParams().width, container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.twentysix_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentysix_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentysix_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentysix_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 27) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twentyseven, null),
									new RelativeLayout.LayoutParams(	container.getLayoutParams().width, container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.twentyseven_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentyseven_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentyseven_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentyseven_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 28) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twentyeight, null),
									new RelativeLayout.LayoutParams(	container.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.twentyeight_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentyeight_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentyeight_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentyeight_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 29) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twentynine, null),
											new RelativeLayout.LayoutParams(container.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.twentynine_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentynine_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentynine_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentynine_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 30) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirty, null),
									new RelativeLayout.LayoutParams(	container.getLayoutParams().width,	container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.thirty_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirty_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirty_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirty_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 31) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirtyone, null),
									new RelativeLayout.LayoutParams(	container.getLayoutParams().width,	container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.thirtyone_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtyone_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirtyone_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtyone_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 32) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirtytwo, null),
									new RelativeLayout.LayoutParams(	container.getLayoutParams().width, container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.thirtytwo_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtytwo_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirtytwo_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtytwo_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 33) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirtythree, null),
									new RelativeLayout.LayoutParams(container.getLayoutParams().width, container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.thirtythree_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtythree_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirtythree_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtythree_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 34) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirtyfour, null),
									new RelativeLayout.LayoutParams(	container
									.getLayoutParams().width,	container
									.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.thirtyfour_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtyfour_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirtyfour_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtyfour_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 35) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirtyfive, null),
									new RelativeLayout.LayoutParams(	container
									.getLayoutParams().width, container
									.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.thirtyfive_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtyfive_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirtyfive_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtyfive_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 36) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirtysix, null),
									new RelativeLayout.LayoutParams(	container
									.getLayoutParams().width, container
									.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.thirtysix_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtysix_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirtysix_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtysix_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 37) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirtyseven, null),
									new RelativeLayout.LayoutParams(	container
									.getLayoutParams().width,	container
									.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.thirtyseven_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtyseven_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirtyseven_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtyseven_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 38) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirtyeight, null),
									new RelativeLayout.LayoutParams(	container
									.getLayoutParams().width,	container
									.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.thirtyeight_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtyeight_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirtyeight_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtyeight_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 39) {
			// Modes 39 to 44 are five-cell templates joined through ba and bb. bottomLayout, slot
			// 5, is the cell attached after the chain.
			inputCount = 5;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.thirtynine, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.thirtynine_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtynine_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.thirtynine_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtynine_four);
			fourthCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			});
			
			bottomLayout = (LinearLayout) findViewById(R.id.thirtynine_five);
			// Slot 5 is last in this template, so only the listener is built here.
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 5;
					onGridCellClicked(v);
				}
			};
			ba = bottomLayout;
		}else if (layoutMode == 40) {
			inputCount = 5;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fourty, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			 
			firstCell = (LinearLayout) findViewById(R.id.fourty_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.fourty_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			

			layout3 = (LinearLayout) findViewById(R.id.fourty_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.fourty_four);
			fourthCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			});
			
			bottomLayout = (LinearLayout) findViewById(R.id.fourty_five);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 5;
					onGridCellClicked(v);
				}
			};
			ba = bottomLayout;
		}else if (layoutMode == 41) {
			inputCount = 5;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fourtyone, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.fourtyone_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.fourtyone_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			

			layout3 = (LinearLayout) findViewById(R.id.fourtyone_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.fourtyone_four);
			fourthCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			});
			
			bottomLayout = (LinearLayout) findViewById(R.id.fourtyone_five);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 5;
					onGridCellClicked(v);
				}
			};
			ba = bottomLayout;
		}else if (layoutMode == 42) {
			inputCount = 5;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fourtytwo, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.fourtytwo_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.fourtytwo_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.fourtytwo_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.fourtytwo_four);
			fourthCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			});
			
			bottomLayout = (LinearLayout) findViewById(R.id.fourtytwo_five);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 5;
					onGridCellClicked(v);
				}
			};
			ba = bottomLayout;
		}else if (layoutMode == 43) {
			inputCount = 5;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fourtythree, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.fourtythree_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.fourtythree_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.fourtythree_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.fourtythree_four);
			fourthCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			});
			
			bottomLayout = (LinearLayout) findViewById(R.id.fourtythree_five);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 5;
					onGridCellClicked(v);
				}
			};
			ba = bottomLayout;
		}else if (layoutMode == 44) {
			inputCount = 5;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fourtyfour, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.fourtyfour_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.fourtyfour_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.fourtyfour_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			
			fourthCell = (LinearLayout) findViewById(R.id.fourtyfour_four);
			fourthCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			});
			
			bottomLayout = (LinearLayout) findViewById(R.id.fourtyfour_five);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 5;
					onGridCellClicked(v);
				}
			};
			ba = bottomLayout;
		}else if (layoutMode == 45) {
			// Mode 45 is also a five-cell template, but it alone binds all five cells inside its
			// branch and then returns. It therefore never reaches the shared ba.setOnClickListener
			// call and leaves ba and bb unassigned.
			inputCount = 5;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fourtyfive, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.fourtyfive_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.fourtyfive_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.fourtyfive_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			
			fourthCell = (LinearLayout) findViewById(R.id.fourtyfive_four);
			fourthCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			});
			
			bottomLayout = (LinearLayout) findViewById(R.id.fourtyfive_five);
			// Slot 5 is bound directly here instead of through bb, because this branch returns
			// before the shared call.
			bottomLayout.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 5;
					onGridCellClicked(v);
				}
			});
			// Required. Without this return, control would reach ba.setOnClickListener with ba and
			// bb never assigned, which Java's definite-assignment rule rejects at compile time.
			return;
		} else {
			// For an unrecognised layoutMode nothing was inflated, and there is no cell to bind.
			return;
		}
		
		
		// Attaches the last cell's listener for modes 1 to 44. Every branch that reaches this
		// point has assigned both ba and bb. A new branch must do the same or end in its own
		// return.
		ba.setOnClickListener(bb);
	}

	
	 /**
	  * Slot 1 listener for the one-cell template of mode 1. It is an inner, non-static class so it
	  * can reach selectedSlot and onGridCellClicked of the activity that created it. It is
	  * attached through bb after the branch chain.
	  */
	 final class OneLayoutSlotListener implements OnClickListener {
		        
		 public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 1;
		            SecondActivity.this.onGridCellClicked(v);
		   }
		    }
	 
	 
	 /**
	  * Slot 1 listener for mode 2. It behaves the same as OneLayoutSlotListener; the two classes
	  * differ only in name.
	  */
	 final class PhotoModeClickListener implements OnClickListener {
		        
		 public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 1;
		            SecondActivity.this.onGridCellClicked(v);
		   }
		    }
	 
	 /**
	  * Slot 2 listener for mode 2, attached through bb after the branch chain.
	  */
	 final class ChooseSlot2ClickListener implements OnClickListener {
		        
		 public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 2;
		            SecondActivity.this.onGridCellClicked(v);
		   }
		    }
	 
	 /**
	  * Slot 1 listener for mode 3.
	  */
	 final class Option1ThirdClickListener implements OnClickListener {
		        
		 public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 1;
		            SecondActivity.this.onGridCellClicked(v);
		   }
		    }
	 
	 /**
	  * Slot 2 listener for mode 3, attached through bb after the branch chain.
	  */
	 final class ModeTwoRetryClickListener implements OnClickListener {
		        
		 public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 2;
		            SecondActivity.this.onGridCellClicked(v);
		   }
		    }
	 
	 /**
	  * Slot 1 listener for mode 4.
	  */
	 final class FourLayoutFirstSlotListener implements OnClickListener {
		        
		 public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 1;
		            SecondActivity.this.onGridCellClicked(v);
		        }
		    }
	 /**
	  * Slot 2 listener for mode 4.
	  */
	 final class ButtonClickListener implements OnClickListener {
			        
		        public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 2;
		            SecondActivity.this.onGridCellClicked(v);
		        }
		    }
	 /**
	  * Slot 3 listener for mode 4, attached through bb after the branch chain.
	  */
	 final class FourLayoutThirdSlotListener implements OnClickListener {
			        
		        public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 3;
		            // The unqualified call resolves to the enclosing activity, the same as
		            // SecondActivity.this.onGridCellClicked in the sibling classes.
		            onGridCellClicked(v);
		        }
		    }
	 /**
	  * Slot 1 listener for mode 5.
	  */
	 final class FiveLayoutFirstSlotListener implements OnClickListener {
			        
		        public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 1;
		            SecondActivity.this.onGridCellClicked(v);
		        }
		    }
	 /**
	  * Slot 2 listener for mode 5.
	  */
	 final class FiveLayoutSecondSlotListener implements OnClickListener {
			        
		        public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 2;
		            SecondActivity.this.onGridCellClicked(v);
		        }
		    }
	 
	 /**
	  * Slot 3 listener for mode 5, attached through bb after the branch chain.
	  */
	 final class FiveLayoutThirdSlotListener implements OnClickListener {
			        
		        public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 3;
		            SecondActivity.this.onGridCellClicked(v);
		        }
		    }
	
}

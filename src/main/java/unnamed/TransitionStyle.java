/*
 * Animates the change from one component to another in one of three ways. The no-op kind does
 * nothing on attach. The slide kind moves the screens along one axis. The paint kind fades the
 * second component in over the first. onAttach takes bitmap snapshots and builds a TimedValue
 * motion, tick copies the motion's current value into position, and render draws the frame from
 * that position. Instances come only from the static factories or from copy. clear drops the
 * cached bitmaps, which the next onAttach rebuilds.
 */
package unnamed;

public final class TransitionStyle extends Transition {
    private static final int KIND_NOOP = 0;
    private static final int KIND_PAINT = 2;
    private static final int KIND_SLIDE = 1;
    /**
     * Top of the fade motion's range; render clamps anything above 255 so the value fits an alpha
     * channel.
     */
    private static final int BASE = 256;
    private static final int HORIZONTAL = 0;
    private int direction;
    private int kind;
    private int duration;
    /**
     * Latest motion value, written by tick and read by render as a slide offset or a fade alpha.
     */
    private int position;
    /**
     * Set from the backward flag; it reverses the slide direction and chooses which margin side is
     * used.
     */
    private boolean mirror;
    /**
     * Affects whether the soft button panel is counted in a dialog's slide start and whether
     * paintComponent paints that panel.
     */
    private boolean keepOld;
    /**
     * Snapshot buffer reused across attaches as long as the first component keeps the same size.
     */
    private Bitmap fromImage;
    private Bitmap toImage;
    /**
     * The image with the mask applied
     */
    private PixelBitmap maskLayer;
    private TimedValue motion;

    /**
     * Set by tick once the motion reports completion; reset at each attach.
     */
    private boolean finished;

    /**
     * When true, the motion is linear rather than ease-in; copy carries it over to the new
     * instance.
     */
    private boolean reverse = false;

    private TransitionStyle(int kind) {
        this.kind = kind;
    }

    public static TransitionStyle createNoop() {
        return new TransitionStyle(KIND_NOOP);
    }

    /**
     * Builds a slide that starts at position 0; backward becomes mirror and keep becomes keepOld.
     */
    public static TransitionStyle create(int direction,boolean backward,int time,boolean keep) {
        TransitionStyle s = new TransitionStyle(KIND_SLIDE);
        
        
        s.direction = direction;
        s.mirror = backward;
        if (direction==HORIZONTAL) {
            StyleRegistry.getInstance().isRTL();
        }
        s.duration = time;
        s.position  = 0;
        s.keepOld  = keep;
        return s;
    }

    public static TransitionStyle createPaint(int time){
        TransitionStyle s = new TransitionStyle(KIND_PAINT);
        s.duration = time;
        return s;
    }

    /**
     * If the kind is no-op or the first component has no size, this returns before any motion is
     * built, so tick keeps returning false unless an earlier motion remains.
     */
    public final void onAttach()
	{
    	this.finished = false;
        if (this.kind == KIND_NOOP)
		{
		    return;
		}
        Component fromComp = getFirst();
        Component toComp = getSecond();
        this.position = 0;
        int w = fromComp.getWidth();
        int h = fromComp.getHeight();
        if ((w <= 0) || (h <= 0))
		{
			return;
		}
        int start;
        int end;
        if (this.fromImage == null)
		{
        	this.fromImage = Bitmap.create(w, h, 0xFFFFFFFF);
		}
        else if ((this.fromImage.getWidth() != w) || (this.fromImage.getHeight() != h))
		{
            this.fromImage = Bitmap.create(w, h, 0xFFFFFFFF);
            this.maskLayer = null;
            this.motion = null;
        }
		// Fade setup: the motion runs from 0 to BASE. The second component is painted into
		// fromImage and its pixels are captured as the mask layer, then the first component is
		// painted over it in fromImage.
		if(this.kind == KIND_PAINT)
		{
            if(this.reverse)
            {
            	this.motion = TimedValue.linear(0,BASE,this.duration);		    	
            }
            else
            {
            	this.motion = TimedValue.easeIn(0,BASE, this.duration);
            }
			this.motion.start();
			Graphics g = this.fromImage.getGraphics();
			g.translate(-fromComp.getX(), -fromComp.getY());
			// let the first component render its background into the image
			if (getFirst().getParent() != null) {
				getFirst().getContainer().paint(g, true);
			}
			g.setClip(0,0, this.fromImage.getWidth() + fromComp.getX(), this.fromImage.getHeight() + fromComp.getY());
			paintComponent(g, getSecond(),0,0);
			
			// creating offscreen image.
			
			this.maskLayer = new PixelBitmap(this.fromImage.getPixels(),this.fromImage.getWidth(),this.fromImage.getHeight());
			paintComponent(g, getFirst(),0,0);
			g.translate(fromComp.getX(), fromComp.getY());
			
		}
		else if (this.kind == KIND_SLIDE)
		{		
            // start and end bound the slide offset along the moving axis. Plain screens run from 0
            // to the full width or height, while a dialog covers only its content plus margins.
            // For example, width 240 with incoming dialog content 200 wide and a margin of 10
            // gives a motion from 30 to 240.
            start = 0;
            if (this.direction == HORIZONTAL)
			{
                end = w;
                if ((toComp instanceof ModalDialog))
				{
					start = w - ((ModalDialog)toComp).getContent().getWidth();
					if (this.mirror)
					{
                        start -= ((ModalDialog)toComp).getContent().getStyle().getMarginOriented(toComp.isMirrored(),1);
					}
					else
					{
                        start -= ((ModalDialog)toComp).getContent().getStyle().getMarginOriented(toComp.isMirrored(),3);
					}
                } 
				else if ((fromComp instanceof ModalDialog))
				{
					end = ((ModalDialog)fromComp).getContent().getWidth();
					if (this.mirror)
					{
                        end += ((ModalDialog)fromComp).getContent().getStyle().getMarginOriented(fromComp.isMirrored(),1);
					}
					else
					{
                        end += ((ModalDialog)fromComp).getContent().getStyle().getMarginOriented(fromComp.isMirrored(),3);
					}
                }
			}
			else
			{
                end = h;
                if ((toComp instanceof ModalDialog))
				{
                    // A vertical dialog also counts its title area. When not mirrored it also
                    // subtracts the frame margin and, unless keepOld is set, the height of the
                    // soft button panel.
                    start = h - ((ModalDialog)toComp).getContent().getHeight() -  ((ModalDialog)toComp).getTitleArea().getHeight();
					
					if (this.mirror)
					{
                        start -= ((ModalDialog)toComp).getContent().getStyle().getMarginOriented(false,2);
					} 
					else
					{
                        start -= ((ModalDialog)toComp).getContent().getStyle().getMarginOriented(false,0);
						start-=((ModalDialog)toComp).getFrameStyle().getMarginOriented(false,0);
						
						Panel pnl=null;						
						if(!this.keepOld && (((ModalDialog)toComp).getSoftButtonCount()>0 && (pnl=((ModalDialog)toComp).getSoftButton(0).getParent())!=null)){
							start-=pnl.getHeight();
						}
					}
                } 
				else if ((fromComp instanceof ModalDialog))
				{
					end = ((ModalDialog)fromComp).getContent().getHeight() +  ((ModalDialog)fromComp).getTitleArea().getHeight();
					if (this.mirror)
					{
						end += ((ModalDialog)fromComp).getContent().getStyle().getMarginOriented(false,2);
					}
					else
					{
						end += ((ModalDialog)fromComp).getContent().getStyle().getMarginOriented(false,0);
						end += ((ModalDialog)fromComp).getFrameStyle().getMarginOriented(false,0);
						Panel pnl=null;
						if(((ModalDialog)fromComp).getSoftButtonCount()>0 &&(
								(pnl=((ModalDialog)fromComp).getSoftButton(0).getParent())!=null)){
							end+=pnl.getHeight();
						}
					}
                }
            }
            if (this.reverse)
			{
                this.motion = TimedValue.linear(start,end,this.duration);
            } 
			else
			{
                this.motion = TimedValue.easeIn(start,end, this.duration);
            }
			Graphics g = this.fromImage.getGraphics();
			// The snapshot holds the side that stays still: the non-dialog component when one side
			// is a dialog, otherwise the first component shifted to the origin.
			if ((getFirst() instanceof ModalDialog))
			{
				paintComponent(g, getSecond(),0,0);
			}
			else if ((getSecond() instanceof ModalDialog))
			{
				paintComponent(g, getFirst(),0,0);
			}
			else
			{
				paintComponent(g, fromComp,-fromComp.getX(),-fromComp.getY());
			}
			this.motion.start();
		}
	}

    /**
     * Returns false when there is no motion or after the finish. The tick that first sees
     * completion sets finished but still returns true, so one more frame is drawn at the final
     * value.
     */
    public final boolean tick()
	{
    	if(this.motion==null){
    		return false;
    	}
    	this.position=this.motion.currentValue();
    	if(this.finished) {
    		return false;
    	}
    	boolean complete = this.motion.isComplete();
    	if(complete && !this.finished){
    		this.finished = true;
    	}
    	return true;
    }

    public final void render(Graphics g)
	{
    	try{
		switch(this.kind)
		{
		case KIND_PAINT:
			// Without a mask or a second image, the fade has nothing to draw.
			if((this.maskLayer == null) && (this.toImage == null))
			{
				return;
			}
			Component fromComp = getFirst();		
			int w;
			int h;
			w = fromComp.getWidth();
			h = fromComp.getHeight();
			
			// The motion can reach 256, so it is clamped; for example 256 becomes fully opaque at
			// 255.
			int curPos = this.position;
			//Put the alphaValue between 0-255
			if(curPos>255){
				curPos=255;
			}
			else if(curPos<0){
				curPos=0;
			}
			if (this.toImage != null)
			{
				Component second = getSecond();
				int x=second.getX();
				int y=second.getY();
				g.drawImage(this.fromImage, x, y);
				g.setAlpha(curPos);
				g.drawImage(this.toImage,x,y);
				g.setAlpha(255);
			}
			else {
				// Every mask pixel keeps its colour and takes curPos as its alpha; curPos 128
				// gives a top byte of 0x80. The first component's snapshot is drawn first, and the
				// tinted mask is drawn over it at the second component's position.
				int colorMask=curPos<<24;
				int savePxCount=w*h;
				int[] pixels = this.maskLayer.getPixels();
				for (int pos=0; pos < savePxCount; ++pos)
				{
					pixels[pos] = pixels[pos] & (0x00FFFFFF) | colorMask;
				}
				Component second=getSecond();
				int xpos=second.getX();
				int yPos=second.getY();
				g.drawImage(fromImage, xpos,yPos);
				g.drawImage(maskLayer,xpos,yPos);
			}
			return;			
		case KIND_SLIDE:
			if (this.direction == HORIZONTAL)
			{
				paintSlide(g,this.position,0);
			}
			else
			{
				paintSlide(g,0,this.position);
			}
		    return;
		}
    	}
    	catch(Throwable t){
    		System.out.println("An exception occurred during transition paint " +
    				"this might be valid in case of a resize in the middle of a transition");
    		t.printStackTrace();
    		
    	}
    }

    /**
     * Dropping the bitmaps forces the next onAttach to recreate fromImage.
     */
    public final void clear(){
        super.clear();
        this.fromImage = null;
        this.maskLayer = null;
        this.toImage = null;
    }

    /**
     * rw and rh keep only the moving axis. Without mirror the offsets are negated, so the old
     * screen moves toward negative coordinates. Example: horizontal, width 240, position 60, not
     * mirrored draws the first component at x -60 and the second at 180.
     */
    private void paintSlide(Graphics gr, int offsetX, int offsetY) {
        Component from = getFirst();
        if (from == null)
		{
			return;
		}
        Component to = getSecond();
        int rw = from.getWidth();
        int rh = from.getHeight();
        if (this.direction == HORIZONTAL)
		{
            rh = 0;
        } else
		{
            rw = 0;
        }
        if (this.mirror)
		{
            rw = -rw;
            rh = -rh;
        }
		else
		{
            offsetX = -offsetX;
            offsetY = -offsetY;
        }
        int clipX = from.getX() + from.getOffsetX();
        int clipY = from.getY() + from.getOffsetY();
        gr.setClip(clipX,clipY,
                from.getWidth(),from.getHeight());
		// When a dialog slides, the still snapshot is drawn at the origin and only the dialog is
		// painted at the moving offset.
		if ((from instanceof ModalDialog))
		{
			gr.drawImage(this.fromImage, 0,0);
			paintComponent(gr, from,-offsetX,-offsetY);
		}
		else if ((to instanceof ModalDialog))
		{
			gr.drawImage(this.fromImage, 0,0);
			paintComponent(gr, to,-offsetX - rw,-offsetY - rh);
		}
        else
		{
            // A first component that still has a parent is repainted live with its background;
            // otherwise its snapshot is drawn in its place.
            if (from.getParent() != null)
			{
				from.paintBackground(gr);
				paintComponent(gr, from,offsetX,offsetY);
			}						
			else
			{
				gr.drawImage(this.fromImage, offsetX,offsetY);
			}

            paintComponent(gr, to,offsetX + rw, offsetY + rh);
        }
    }

    /**
     * Saves the current clip and puts it back afterwards, so the caller's clip survives the
     * translated paints.
     */
    private void paintComponent(Graphics gr,Component cmp,int xx,int yy){
        int ox = gr.getClipX();
        int oy = gr.getClipY();
        int ow = gr.getClipWidth();
        int oh = gr.getClipHeight();
        if (cmp instanceof ModalDialog)
		{
            // A dialog is painted whole during a fade, or when it is the incoming side of a
            // dialog-to-dialog change. Otherwise only its title area and content are painted at
            // the offset, with the style's background painter detached during the paint and
            // restored after.
            if ((this.kind == KIND_PAINT)||
                    (((getFirst() instanceof ModalDialog)) && ((getSecond() instanceof ModalDialog)) && (cmp == getSecond())))
            {
                cmp.paint(gr,false);
            }
            else
			{
                BackgroundPainter painter = cmp.getStyle().getBgPainter();
                cmp.getStyle().setBgPainter(null);
                gr.translate(xx,yy);
                ModalDialog dialog = (ModalDialog)cmp;
                gr.setClip(0,0,
                        cmp.getWidth(),cmp.getHeight());
				dialog.getTitleArea().paint(gr,false);
				gr.setClip(0,0,
                        cmp.getWidth(),cmp.getHeight());
				dialog.getContent().paint(gr,false);
                gr.translate(-xx,-yy);
                Component pnl;
                // The soft button panel is painted only when keepOld is set, after the translation
                // is undone, so it stays in place while the rest slides.
                if (this.keepOld && dialog.getSoftButtonCount() > 0 &&
                        (pnl = dialog.getSoftButton(0).getParent()) != null)
                {
                    gr.setClip(0,0,
                            cmp.getWidth(),cmp.getHeight());
                    pnl.paint(gr,false);
                }
                gr.setClip(ox,oy,ow,oh);
                cmp.getStyle().setBgPainter(painter);
            }
        }
		else
		{
            gr.translate(xx,yy);
            cmp.paint(gr,false);
            gr.translate(-xx,-yy);
            gr.setClip(ox,oy,ow,oh);
        }
    }

    /**
     * Creates a copy of this transition, with mirrored direction when invert is set.
     */
    public final Transition copy(boolean invert) {
    	// Builds the copy through the factories, so it starts with no bitmaps or motion. Invert
    	// flips mirror for slides, and reverse is copied across.
    	TransitionStyle st;
    	if (this.kind == KIND_PAINT)
		{
        	st=TransitionStyle.createPaint(this.duration);
        }
    	else{
    		if (this.kind == KIND_SLIDE)
			{
    			if (this.direction == HORIZONTAL)
				{
    				StyleRegistry.getInstance().isRTL();
    			}
    			if(invert){
                	st= TransitionStyle.create(this.direction, !this.mirror, this.duration, this.keepOld);
                }
                else{
                	st=TransitionStyle.create(this.direction, this.mirror, this.duration, this.keepOld);
                }
            }
    		else if (this.kind == KIND_NOOP)
			{
        		st=TransitionStyle.createNoop();
        	}
        	else
			{
        		st=null;
        	}
        }
    	st.reverse=this.reverse;
        return st;
    }
}

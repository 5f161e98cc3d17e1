package unnamed;

public final class TransitionStyle extends Transition {
    private static final int KIND_NOOP = 0;
    private static final int KIND_PAINT = 2;
    private static final int KIND_SLIDE = 1;
    private static final int BASE = 256;
    private static final int HORIZONTAL = 0;
    private static boolean diag;
    private int direction;
    private int kind;
    private int amount;
    private int alpha;
    private boolean mirror;
    private boolean keepOld;
    private Bitmap fromImage;
    private Bitmap toImage;
    /**
     * I image con la maschera applicata
     */
    private PixelBitmap maskLayer;
    private TimedValue maskImage;

    private boolean finished;

    private boolean reverse = false;

    private TransitionStyle(int kind) {
        this.kind = kind;
    }

    public static TransitionStyle createNoop() {
        return new TransitionStyle(KIND_NOOP);
    }

    public static TransitionStyle create(int direction,boolean backward,int time,boolean keep) {
        TransitionStyle s = new TransitionStyle(KIND_SLIDE);
        
        
        s.direction = direction;
        s.mirror = backward;
        if (direction==HORIZONTAL) {
            StyleRegistry.getInstance().flush();
        }
        s.amount = time;
        s.alpha  = 0;
        s.keepOld  = keep;
        return s;
    }

    public static TransitionStyle createPaint(int time){
        TransitionStyle s = new TransitionStyle(KIND_PAINT);
        s.amount = time;
        return s;
    }

    public final void onAttach()
	{
    	this.finished = false;
        if (this.kind == KIND_NOOP)
		{
		    return;
		}
        Bounds fromComp = getFirst();
        Bounds toComp = getSecond();
        this.alpha = 0;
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
            this.maskImage = null;
        }
		if(this.kind == KIND_PAINT)
		{
            if(this.reverse)
            {
            	this.maskImage = TimedValue.linear(0,BASE,this.amount);		    	
            }
            else
            {
            	this.maskImage = TimedValue.easeIn(0,BASE, this.amount);
            }
			this.maskImage.start();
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
            start = 0;
            if (this.direction == HORIZONTAL)
			{
                end = w;
                if ((toComp instanceof Dialog2))
				{
					start = w - ((Dialog2)toComp).getContent().getWidth();
					if (this.mirror)
					{
                        start -= ((Dialog2)toComp).getContent().getStyle().getMarginOriented(toComp.isMirrored(),1);
					}
					else
					{
                        start -= ((Dialog2)toComp).getContent().getStyle().getMarginOriented(toComp.isMirrored(),3);
					}
                } 
				else if ((fromComp instanceof Dialog2))
				{
					end = ((Dialog2)fromComp).getContent().getWidth();
					if (this.mirror)
					{
                        end += ((Dialog2)fromComp).getContent().getStyle().getMarginOriented(fromComp.isMirrored(),1);
					}
					else
					{
                        end += ((Dialog2)fromComp).getContent().getStyle().getMarginOriented(fromComp.isMirrored(),3);
					}
                }
			}
			else
			{
                end = h;
                if ((toComp instanceof Dialog2))
				{
                    start = h - ((Dialog2)toComp).getContent().getHeight() -  ((Dialog2)toComp).getTitleArea().getHeight();
					
					if (this.mirror)
					{
                        start -= ((Dialog2)toComp).getContent().getStyle().getMarginOriented(false,2);
					} 
					else
					{
                        start -= ((Dialog2)toComp).getContent().getStyle().getMarginOriented(false,0);
						start-=((Dialog2)toComp).getFrameStyle().getMarginOriented(false,0);
						
						Panel2 pnl=null;						
						if(!this.keepOld && (((Dialog2)toComp).getOverlayCount()>0 && (pnl=((Dialog2)toComp).getOverlay(0).getParent())!=null)){
							start-=pnl.getHeight();
						}
					}
                } 
				else if ((fromComp instanceof Dialog2))
				{
					end = ((Dialog2)fromComp).getContent().getHeight() +  ((Dialog2)fromComp).getTitleArea().getHeight();
					if (this.mirror)
					{
						end += ((Dialog2)fromComp).getContent().getStyle().getMarginOriented(false,2);
					}
					else
					{
						end += ((Dialog2)fromComp).getContent().getStyle().getMarginOriented(false,0);
						end += ((Dialog2)fromComp).getFrameStyle().getMarginOriented(false,0);
						Panel2 pnl=null;
						if(((Dialog2)fromComp).getOverlayCount()>0 &&(
								(pnl=((Dialog2)fromComp).getOverlay(0).getParent())!=null)){
							end+=pnl.getHeight();
						}
					}
                }
            }
            if (this.reverse)
			{
                this.maskImage = TimedValue.linear(start,end,this.amount);
            } 
			else
			{
                this.maskImage = TimedValue.easeIn(start,end, this.amount);
            }
			Graphics g = this.fromImage.getGraphics();
			if ((getFirst() instanceof Dialog2))
			{
				paintComponent(g, getSecond(),0,0);
			}
			else if ((getSecond() instanceof Dialog2))
			{
				paintComponent(g, getFirst(),0,0);
			}
			else
			{
				paintComponent(g, fromComp,-fromComp.getX(),-fromComp.getY());
			}
			this.maskImage.start();
		}
	}

    public final boolean isBound()
	{
    	if(this.maskImage==null){
    		return false;
    	}
    	int currentValue=this.maskImage.currentValue();
    	this.alpha=currentValue;
    	if(this.finished) {
    		return false;
    	}
    	boolean complete = this.maskImage.isComplete();
    	if(complete && !this.finished){
    		this.finished = true;
    	}
    	return true;
    }

    public final void bind(Graphics g)
	{
    	try{
		switch(this.kind)
		{
		case KIND_PAINT:
			if((this.maskLayer == null) && (this.toImage == null))
			{
				return;
			}
			Bounds fromComp = getFirst();		
			int w;
			int h;
			w = fromComp.getWidth();
			h = fromComp.getHeight();
			
			int curPos = this.alpha;
			//Put the alphaValue between 0-255
			if(curPos>255){
				curPos=255;
			}
			else if(curPos<0){
				curPos=0;
			}
			if (this.toImage != null)
			{
				Bounds second = getSecond();
				int x=second.getX();
				int y=second.getY();
				g.drawImage(this.fromImage, x, y);
				g.setAlpha(curPos);
				g.drawImage(this.toImage,x,y);
				g.setAlpha(255);
			}
			else {
				int colorMask=curPos<<24;
				int savePxCount=w*h;
				int[] pixels = this.maskLayer.getPixels();
				for (int pos=0; pos < savePxCount; ++pos)
				{
					pixels[pos] = pixels[pos] & (0x00FFFFFF) | colorMask;
				}
				Bounds second=getSecond();
				int xpos=second.getX();
				int yPos=second.getY();
				g.drawImage(fromImage, xpos,yPos);
				g.drawImage(maskLayer,xpos,yPos);
			}
			return;			
		case KIND_SLIDE:
			if (this.direction == HORIZONTAL)
			{
				paintSlide(g,this.alpha,0);
			}
			else
			{
				paintSlide(g,0,this.alpha);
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

    public final void clear(){
        super.clear();
        this.fromImage = null;
        this.maskLayer = null;
        this.toImage = null;
    }

    private void paintSlide(Graphics gr, int offsetX, int offsetY) {
        Bounds art = getFirst();
        if (art == null)
		{
			return;
		}
        Bounds artt = getSecond();
        int rw = art.getWidth();
        int rh = art.getHeight();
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
        int xanc = art.getX() + art.getOffsetX();
        int yanc = art.getY() + art.getOffsetY();
        gr.setClip(xanc,yanc,
                art.getWidth(),art.getHeight());
		if ((art instanceof Dialog2))
		{
			gr.drawImage(this.fromImage, 0,0);
			paintComponent(gr, art,-offsetX,-offsetY);
		}
		else if ((artt instanceof Dialog2))
		{
			gr.drawImage(this.fromImage, 0,0);
			paintComponent(gr, artt,-offsetX - rw,-offsetY - rh);
		}
        else
		{
            Bounds fromA = art;
            if (fromA.getParent() != null)
			{
				fromA.paintBackground(gr);
				paintComponent(gr, art,offsetX,offsetY);
			}						
			else
			{
				gr.drawImage(this.fromImage, offsetX,offsetY);
			}

            paintComponent(gr, artt,offsetX + rw, offsetY + rh);
        }
    }

    private void paintComponent(Graphics gr,Bounds cmp,int xx,int yy){
        int ox = gr.getClipX();
        int oy = gr.getClipY();
        int ow = gr.getClipWidth();
        int oh = gr.getClipHeight();
        if (cmp instanceof Dialog2)
		{
            if ((this.kind == KIND_PAINT)||
                    (((getFirst() instanceof Dialog2)) && ((getSecond() instanceof Dialog2)) && (cmp == getSecond())))
            {
                cmp.paint(gr,false);
            }
            else
			{
                ResultCallback cmdListener = cmp.getStyle().getHandler();
                cmp.getStyle().setHandler((ResultCallback) null);
                gr.translate(xx,yy);
                Dialog2 dialog = (Dialog2)cmp;
                gr.setClip(0,0,
                        cmp.getWidth(),cmp.getHeight());
				dialog.getTitleArea().paint(gr,false);
				gr.setClip(0,0,
                        cmp.getWidth(),cmp.getHeight());
				dialog.getContent().paint(gr,false);
                gr.translate(-xx,-yy);
                Bounds pnl;
                if (this.keepOld && dialog.getOverlayCount() > 0 &&
                        (pnl = dialog.getOverlay(0).getParent()) != null)
                {
                    gr.setClip(0,0,
                            cmp.getWidth(),cmp.getHeight());
                    pnl.paint(gr,false);
                }
                gr.setClip(ox,oy,ow,oh);
                cmp.getStyle().setHandler(cmdListener);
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
    public final Transition withFlag(boolean invert) {
    	TransitionStyle st;
    	if (this.kind == KIND_PAINT)
		{
        	st=TransitionStyle.createPaint(this.amount);
        }
    	else{
    		if (this.kind == KIND_SLIDE)
			{
    			boolean b = this.mirror;
    			if (this.direction == HORIZONTAL)
				{
    				StyleRegistry.getInstance().flush();
    			}
    			if(invert){
                	st= TransitionStyle.create(this.direction, !b, this.amount, this.keepOld);
                }
                else{
                	st=TransitionStyle.create(this.direction, b, this.amount, this.keepOld);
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

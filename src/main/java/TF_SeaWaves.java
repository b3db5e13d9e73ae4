public class TF_SeaWaves extends java.applet.Applet implements Runnable {
    private java.lang.Thread runner=null;
    private java.awt.Graphics appletGraphics,bufferGraphics;
    private java.awt.Image sourceImage,waveImage;
    private java.awt.Color bgColor,fgColor;
    private java.lang.String registrationKey;
    private java.awt.MediaTracker tracker;
    private int frameIndex,width,height,imageWidth,imageHeight;
    private int delay,frames,waveOffset,waveDivisor;
    private boolean loaded=false,running=true;
    private static boolean registered=false;
    public void stop() {
        // Clearing runner ends the run loop, which tests runner for null, and lets start create a
        // new thread later.
        if(runner!=null) {runner.stop() ;runner=null;}
        System.gc();
    }

    private void buildFrames(){
        int i,j;
        // The extra row below the picture is scratch space for the row swaps.
        java.awt.Image tmpImage=createImage(imageWidth,imageHeight+1);
        java.awt.Graphics tmpGraphics=tmpImage.getGraphics();
        tmpGraphics.drawImage(sourceImage,0,0,this);
        // flip the image vertically, using the last row as swap space
        for(j=0;j<(imageHeight>>1);j++){
           // Rows 0 to imageHeight-1 are swapped pairwise, and row imageHeight serves as scratch space.
           tmpGraphics.copyArea(0,j,imageWidth,1,0,imageHeight-j);
           // Copies the mirror row into row j. For example, with imageHeight 4 and j 0: row 0 goes
           // to scratch row 4, row 3 goes to row 0, then row 4 goes to row 3.
           tmpGraphics.copyArea(0,imageHeight-1-j,imageWidth,1,0,-imageHeight+1+(j<<1));
           tmpGraphics.copyArea(0,imageHeight,imageWidth,1,0,-1-j);
        }
        // Slots 0 to frames-1 will hold the wave frames. The last slot, at x = frames*imageWidth,
        // holds the unshifted flipped picture that drawWaveColumn copies rows from.
        waveImage=createImage((frames+1)*imageWidth,imageHeight);
        bufferGraphics=waveImage.getGraphics();
        bufferGraphics.drawImage(tmpImage,frames*imageWidth,0,this);
        for(i=0;i<frames;i++)drawWaveColumn(bufferGraphics,i);
        // Redraws the original picture one row lower over the flipped rows, and drawFrame draws it
        // at y -1 to undo the shift.
        tmpGraphics.drawImage(sourceImage,0,1,this);
        sourceImage=tmpImage;
    }//buildFrames()

    public synchronized void paint(java.awt.Graphics g){
        if(!registered){
           g.setColor(new java.awt.Color(0xFFFFFF));
           g.fillRect(0,0,width,height);
           g.setColor(new java.awt.Color(0));
           g.drawString("Unregistered Version",5,10);
           g.drawString("Please contact the Owner :",5,25);
           g.drawString("     \" http://www.wavesoft.example \"",5,40);
           g.drawString("Thanx . . .",5,70);
           stop();return;
        }
        if(loaded)drawFrame(g);
        else{
           g.setColor(bgColor);
           g.fillRect(0,0,width,height);
           g.setColor(fgColor);
           g.drawString("Please Wait . . .",width/2-30,height/2-5);
        }
    }
    /**
     * Calls paint directly instead of the AWT default, which would first clear to the background
     * colour between frames.
     */
    public synchronized void update(java.awt.Graphics g){paint(g);}
    private boolean checkKey(String username, String password) {
        // The expected key is the hashCode of the lowercased name in base 16, then "x", then the
        // same hashCode in decimal. A null name throws here, and readParameters turns that into
        // unregistered.
        String key =Integer.toString(username.toLowerCase().hashCode(),16)+
                                                     new String("x")+
                                                     username.toLowerCase().hashCode();
           key=key.toLowerCase();
        if ((key).equalsIgnoreCase(password)) return true;
        else return false;
    }
    public void start(){if (runner==null){runner=new Thread(this);runner.start();}}
    public String getAppletInfo(){
      String RetInfo ="";
             RetInfo ="--------------------------------"+"\r\n"+"\r\n";
             RetInfo +="Class Name : TF_SeaWaves"+"\r\n";
             RetInfo +="Owner : Wavesoft"+"\r\n";
             RetInfo +="Author : John Sample"+"\r\n";
             RetInfo +="Contact : john@wavesoft.example"+"\r\n";
             RetInfo +="Homepage : http://www.wavesoft.example"+"\r\n";
             RetInfo +="Last Modify : 10.09.2000"+"\r\n"+"\r\n";
             RetInfo +="--------------------------------"+"\r\n"+"\r\n"+"\r\n"+"\r\n"+"\r\n"+"\r\n"+"\r\n"+"\r\n"+"\r\n"+"\r\n";
      return(RetInfo);
    }
    public void run(){
        frameIndex=0;
        // Loads and builds the frames only the first time, so a restarted thread reuses them.
        if(!loaded)loadImage();repaint();
        while(runner!=null)try{
           if(running){
              showStatus("Programmed by John Sample 'john@wavesoft.example'");
              drawFrame(appletGraphics);
              // Wraps frameIndex into 0 to frames-1, so the animation loops every frames ticks.
              if(++frameIndex==frames)frameIndex=0;
              java.lang.Thread.sleep(delay);
           }else java.lang.Thread.sleep(1000);
        }catch(java.lang.InterruptedException e){stop();}
    }//run()

    public void init() {
        System.out.println(getAppletInfo());
        registrationKey = "7d9173b4x2106684340";
        width=getSize().width;height=getSize().height;
        tracker=new java.awt.MediaTracker(this);
        bgColor=new java.awt.Color(0xffffff);fgColor=new java.awt.Color(0);
        frames=32;waveOffset=32;waveDivisor=8;delay=40;
        // Must run after the defaults above: it replaces delay, frames and the colours, while
        // waveOffset and waveDivisor keep their defaults.
        readParameters();
        setBackground(bgColor);
        System.gc();
    }//void init()

    private void loadImage(){
        repaint();
        appletGraphics=getGraphics();
        sourceImage=getImage(getDocumentBase(),getParameter("image"));
        tracker.addImage(sourceImage,0);
        try{
           // Blocks until the image finishes loading or fails. If interrupted, loaded stays false
           // and the thread is stopped.
           tracker.waitForID(0);
           loaded=!tracker.isErrorAny();
        }catch(java.lang.InterruptedException e){}
        if(!loaded){stop();return;}
        imageWidth=sourceImage.getWidth(this);imageHeight=sourceImage.getHeight(this);
        // Makes the applet image height plus a reflection 25 rows shorter than the picture.
        setSize(imageWidth,imageHeight*2-25);
        buildFrames();
    }//loadImage()

    private java.awt.Color parseColor(String st){
        int r,g,b;
        // Expects "r,g,b". Short, null or malformed text (a missing comma makes substring throw)
        // gives white. Values are clamped to 0 to 255, so "300,-5,128" becomes 255,0,128.
        if(st==null||st.length()<5)return(new java.awt.Color(0xffffff));
        try{
           int comma=st.indexOf(",");r=Integer.parseInt(st.substring(0,comma));
           st=st.substring(comma+1);comma=st.indexOf(",");
           g=Integer.parseInt(st.substring(0,comma));b=Integer.parseInt(st.substring(comma+1));
           r=(r>255)?255:r;r=(r<0)?0:r;g=(g>255)?255:g;g=(g<0)?0:g;
           b=(b>255)?255:b;b=(b<0)?0:b;return(new java.awt.Color(r,g,b));
        }catch(java.lang.Exception e){return(new java.awt.Color(0xffffff));}
    }//parseColor(String)

    // shifts every row of the mirrored image by a sine offset for frame k
    private void drawWaveColumn(java.awt.Graphics g,int k){
        double phase;
        int dy,i,p;
        // Copying from the last slot left by p puts frame k in slot k. The phase makes frames
        // steps form one full sine cycle.
        p=(frames-k)*imageWidth;
        phase=2*Math.PI*k/frames;
        for(i=0;i<imageHeight;i++){
           // Amplitude grows with the row: with imageHeight 80 and waveDivisor 8, the integer
           // factor is 10, giving about 4 px at row 0 and 13.9 px at row 79. The sine argument
           // 10*(80-i)/(i+1) changes fastest near row 0.
           dy=(int)(imageHeight/waveDivisor*((double)i+waveOffset)*
                 Math.sin((double)(imageHeight/waveDivisor*(imageHeight-i))/(i+1)+phase)/imageHeight);
           // When the shifted source row i+dy would lie above the strip, row i is copied
           // unshifted. Otherwise source row i+dy lands on row i.
           if(i<-dy)g.copyArea(frames*imageWidth,i,imageWidth,1,-p,0);
           else g.copyArea(frames*imageWidth,i+dy,imageWidth,1,-p,-dy);
        }
    }//drawWaveColumn(Graphics,int)

    private void readParameters(){
        String s;
        try{s =getParameter("copyright");registered=checkKey(s,registrationKey);}
        catch(java.lang.Exception e){registered=false;}
        try{bgColor=parseColor(getParameter("bg_color"));}catch(java.lang.Exception e){bgColor=new java.awt.Color(0xffffff);}
        try{if((s=getParameter("fg_color"))!=null)fgColor=parseColor(s);}catch(java.lang.Exception e){fgColor=new java.awt.Color(0);}
             // Negative delays become 0, and unparseable ones fall back to 40 ms. The frame count
             // is at least 1, and unparseable values fall back to 32.
             try{delay=Integer.parseInt(getParameter("delay"));delay=(delay<0)?0:delay;}
             catch(java.lang.Exception e){delay=40;}
             try{frames=Integer.parseInt(getParameter("frames"));frames=(frames<1)?1:frames;}
             catch(java.lang.Exception e){frames=32;}
    }//readParameters()

    private void drawFrame(java.awt.Graphics g){
        if(!loaded)return;
        if(waveImage!=null){
           // Shifts the strip left by frameIndex slots so slot frameIndex sits at x 0, just under
           // the picture.
           g.drawImage(waveImage,-frameIndex*imageWidth,imageHeight,this);
           g.drawImage(waveImage,(frames-frameIndex)*imageWidth,imageHeight,this);
        }
        g.drawImage(sourceImage,0,-1,this);
    }//drawFrame(Graphics)
}

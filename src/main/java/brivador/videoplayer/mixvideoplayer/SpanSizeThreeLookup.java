package brivador.videoplayer.mixvideoplayer;

/**
 * Same mapping as the two-wide lookup, but values 0, 2 and 1000 return 3.
 */
class SpanSizeThreeLookup extends android.support.v7.widget.bk {
    final VideosFragment fragment;

    SpanSizeThreeLookup(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public int a(int i)
    {
        // Values 0, 2 and 1000 from videoAdapter.a return 3. Everything else returns 1.
        switch (VideosFragment.adapter.a(i))
        {
        case 0:
        case 2:
        case 1000: 
            return 3;
        }
        return 1;
    }
}
